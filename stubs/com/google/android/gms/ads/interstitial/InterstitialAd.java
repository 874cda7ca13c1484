// Stand-in for the ads SDK's com.google.android.gms.ads.interstitial.InterstitialAd (not served here):
// load succeeds at once on the main looper; show runs the callback's shown and dismissed, in order,
// on the main looper (the callback is read then, so one set just after show() is seen).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
  private FullScreenContentCallback fullScreenContentCallback;

  private InterstitialAd() {
  }

  public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public void show(Activity activity) {
    // Shows nothing and dismisses at once; the SDK waits for the user.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (fullScreenContentCallback != null) {
        fullScreenContentCallback.onAdShowedFullScreenContent();
      }
      if (fullScreenContentCallback != null) {
        fullScreenContentCallback.onAdDismissedFullScreenContent();
      }
    });
  }
}
