// Stand-in for the ads SDK's com.google.android.gms.ads.rewarded.RewardedAd (not served here): load
// succeeds at once on the main looper; show runs, in order on the main looper, the callback's shown,
// the reward listener, and the callback's dismissed (the callback is read then, so one set just after
// show() is seen).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
  private FullScreenContentCallback fullScreenContentCallback;

  private RewardedAd() {
  }

  public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public void show(Activity activity, OnUserEarnedRewardListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (fullScreenContentCallback != null) {
        fullScreenContentCallback.onAdShowedFullScreenContent();
      }
      // Always earns 1 "reward"; the SDK pays the ad unit's reward once the ad is watched.
      listener.onUserEarnedReward(new RewardItem() {
        @Override
        public int getAmount() {
          return 1;
        }

        @Override
        public String getType() {
          return "reward";
        }
      });
      if (fullScreenContentCallback != null) {
        fullScreenContentCallback.onAdDismissedFullScreenContent();
      }
    });
  }
}
