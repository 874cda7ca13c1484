// Stand-in for the ads SDK's com.google.android.gms.ads.OnUserEarnedRewardListener (not served here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
  void onUserEarnedReward(RewardItem reward);
}
