// Stand-in for the ads SDK's banner view com.google.android.gms.ads.AdView (not served here): loadAd
// shows a plain "Ad" banner of the set size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
  private AdSize adSize;
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest request) {
    float density = getResources().getDisplayMetrics().density;
    TextView banner = new TextView(getContext());
    banner.setText("Ad");
    banner.setGravity(Gravity.CENTER);
    banner.setBackgroundColor(Color.LTGRAY);
    removeAllViews();
    // An unset size throws NullPointerException here; the SDK throws IllegalStateException.
    addView(banner, new LayoutParams(Math.round(adSize.getWidth() * density),
        Math.round(adSize.getHeight() * density), Gravity.CENTER));
  }
}
