// Stand-in for the ads SDK's com.google.android.gms.ads.rewarded.RewardItem (not served here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
  int getAmount();

  String getType();
}
