// Stand-in for the ads SDK's com.google.android.gms.ads.nativead.NativeAd (not served here).
package com.google.android.gms.ads.nativead;

public class NativeAd {
  private String headline;

  public NativeAd(String headline) {
    this.headline = headline;
  }

  public String getHeadline() {
    return headline;
  }

  public void destroy() {
    headline = null;
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
  }
}
