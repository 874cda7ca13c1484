// Stand-in for the ads SDK's initialization.InitializationStatus (not served here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
