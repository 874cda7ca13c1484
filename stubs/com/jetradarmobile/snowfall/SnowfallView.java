// Stand-in for the library view com.jetradarmobile.snowfall.SnowfallView (not served here): white
// flakes of random size, speed and drift fall down the view and start again at the top.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import java.util.Random;

public class SnowfallView extends View {
  /**
   * The count is fixed here, as are the ranges in reset. The library's view takes flake count,
   * size, speed and alpha from XML attributes, which this stub ignores.
   */
  private static final int FLAKES = 80;

  private final Random random = new Random();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float[] x = new float[FLAKES];
  private final float[] y = new float[FLAKES];
  private final float[] radius = new float[FLAKES];
  private final float[] speed = new float[FLAKES];
  private final float[] drift = new float[FLAKES];
  private final int[] alpha = new int[FLAKES];

  public SnowfallView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.WHITE);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    for (int i = 0; i < FLAKES; i++) {
      reset(i, random.nextFloat() * h);
    }
  }

  private void reset(int i, float startY) {
    float density = getResources().getDisplayMetrics().density;
    radius[i] = (1f + random.nextFloat() * 3f) * density;
    x[i] = random.nextFloat() * getWidth();
    y[i] = startY - radius[i];
    speed[i] = (1f + random.nextFloat() * 3f) * density;
    drift[i] = (random.nextFloat() - 0.5f) * density;
    alpha[i] = 150 + random.nextInt(106);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (getWidth() == 0 || getHeight() == 0) {
      return;
    }
    for (int i = 0; i < FLAKES; i++) {
      paint.setAlpha(alpha[i]);
      canvas.drawCircle(x[i], y[i], radius[i], paint);
      x[i] += drift[i];
      y[i] += speed[i];
      if (y[i] - radius[i] > getHeight() || x[i] < -radius[i] || x[i] > getWidth() + radius[i]) {
        reset(i, 0f);
      }
    }
    if (isShown()) {
      postInvalidateDelayed(16);
    }
  }
}
