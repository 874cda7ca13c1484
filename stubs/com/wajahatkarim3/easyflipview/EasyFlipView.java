// Stand-in for the library view com.wajahatkarim3.easyflipview.EasyFlipView (not served here).
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
  public EasyFlipView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
