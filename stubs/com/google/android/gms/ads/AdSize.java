// Stand-in for the ads SDK's com.google.android.gms.ads.AdSize (not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** A banner as wide as asked, 15% of the screen's height tall, kept between 50 and 90 dp. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
    return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f))));
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
