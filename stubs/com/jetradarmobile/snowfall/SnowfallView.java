// Stand-in for the library view com.jetradarmobile.snowfall.SnowfallView (not served here).
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SnowfallView extends View {
  public SnowfallView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
