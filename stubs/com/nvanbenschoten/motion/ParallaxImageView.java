// Stand-in for the library view com.nvanbenschoten.motion.ParallaxImageView (not served here).
package com.nvanbenschoten.motion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxImageView extends ImageView {
  public ParallaxImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
