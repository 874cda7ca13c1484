// Stand-in for the library view com.wajahatkarim3.easyflipview.EasyFlipView (not served here): as in
// the library, the first child is the back side and the second the front side, shown at start;
// flipTheView turns the card over to the other side with a 400 ms flip.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
  private static final int FLIP_DURATION = 400;

  private boolean frontSide = true;

  public EasyFlipView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // More than two children are accepted silently here, unlike the library, which throws on
    // inflate.
    if (getChildCount() == 2) {
      getChildAt(1).setVisibility(VISIBLE);
      getChildAt(0).setVisibility(GONE);
    }
  }

  public boolean isFrontSide() {
    return frontSide;
  }

  /** Turns the shown side away and the other side in, each over half the flip. */
  public void flipTheView() {
    if (getChildCount() < 2) {
      return;
    }
    View out = getChildAt(frontSide ? 1 : 0);
    View in = getChildAt(frontSide ? 0 : 1);
    frontSide = !frontSide;
    float distance = 8000 * getResources().getDisplayMetrics().density;
    out.setCameraDistance(distance);
    in.setCameraDistance(distance);
    out.animate().cancel();
    in.animate().cancel();
    out.setRotationY(0f);
    out.animate().rotationY(90f).setDuration(FLIP_DURATION / 2).withEndAction(() -> {
      out.setVisibility(GONE);
      out.setRotationY(0f);
      in.setRotationY(-90f);
      in.setVisibility(VISIBLE);
      in.animate().rotationY(0f).setDuration(FLIP_DURATION / 2).start();
    }).start();
  }
}
