// Stand-in for the native-ad template view com.google.android.ads.nativetemplates.TemplateView (not
// served here): shows the set native ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
  private NativeAd nativeAd;
  private final TextView headlineView;

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    headlineView = new TextView(context);
    headlineView.setGravity(Gravity.CENTER);
    addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  /**
   * Fills only the headline here, while the real template also fills body, icon, media and
   * call-to-action views.
   */
  public void setNativeAd(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
    headlineView.setText(nativeAd.getHeadline());
  }

  public void destroyNativeAd() {
    if (nativeAd != null) {
      nativeAd.destroy();
    }
    nativeAd = null;
    headlineView.setText(null);
  }
}
