// Stand-in for the library view com.bosphere.fadingedgelayout.FadingEdgeLayout (not served here): its
// content fades out over 80 dp at the edges named by app:fel_edge (top=1, bottom=2, left=4, right=8,
// read by name when the layout sets it), or at the top and bottom when it is not set.
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {
  private static final int FADE_EDGE_TOP = 1;
  private static final int FADE_EDGE_BOTTOM = 2;
  private static final int FADE_EDGE_LEFT = 4;
  private static final int FADE_EDGE_RIGHT = 8;

  private final int edges;
  private final float size;
  private final Paint paint = new Paint();

  public FadingEdgeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    int flags = FADE_EDGE_TOP | FADE_EDGE_BOTTOM;
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        if ("fel_edge".equals(attrs.getAttributeName(i))) {
          flags = attrs.getAttributeIntValue(i, flags);
        }
      }
    }
    edges = flags;
    size = 80 * getResources().getDisplayMetrics().density;
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    int w = getWidth();
    int h = getHeight();
    if (w == 0 || h == 0) {
      super.dispatchDraw(canvas);
      return;
    }
    int layer = canvas.saveLayer(0, 0, w, h, null);
    super.dispatchDraw(canvas);
    float fadeY = Math.min(size, h / 2f);
    float fadeX = Math.min(size, w / 2f);
    if ((edges & FADE_EDGE_TOP) != 0) {
      fade(canvas, 0, 0, 0, fadeY, 0, 0, w, fadeY);
    }
    if ((edges & FADE_EDGE_BOTTOM) != 0) {
      fade(canvas, 0, h, 0, h - fadeY, 0, h - fadeY, w, h);
    }
    if ((edges & FADE_EDGE_LEFT) != 0) {
      fade(canvas, 0, 0, fadeX, 0, 0, 0, fadeX, h);
    }
    if ((edges & FADE_EDGE_RIGHT) != 0) {
      fade(canvas, w, 0, w - fadeX, 0, w - fadeX, 0, w, h);
    }
    canvas.restoreToCount(layer);
  }

  /** Masks the rectangle with a gradient from clear at (x0, y0) to opaque at (x1, y1). */
  private void fade(Canvas canvas, float x0, float y0, float x1, float y1,
      float left, float top, float right, float bottom) {
    paint.setShader(new LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    canvas.drawRect(left, top, right, bottom, paint);
  }
}
