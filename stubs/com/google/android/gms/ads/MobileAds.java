// Stand-in for the ads SDK's com.google.android.gms.ads.MobileAds (not served here): initialisation
// completes at once on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
  private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

  private MobileAds() {
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
  }

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    // Never read; the SDK applies it to later ad requests.
    requestConfiguration = configuration;
  }
}
