// Stand-in for the library view com.bosphere.fadingedgelayout.FadingEdgeLayout (not served here).
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {
  public FadingEdgeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
