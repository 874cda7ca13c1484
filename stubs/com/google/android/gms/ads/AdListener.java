// Stand-in for the ads SDK's com.google.android.gms.ads.AdListener (not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }
}
