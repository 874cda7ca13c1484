// Stand-in for the library view com.nvanbenschoten.motion.ParallaxImageView (not served here): the
// image is drawn a little larger than the view and, while the sensor is registered, slides with the
// device's tilt read from the rotation-vector sensor.
package com.nvanbenschoten.motion;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ParallaxImageView extends ImageView implements SensorEventListener {
  /**
   * Both are fixed here. The library lets intensity and tilt sensitivity be set by XML attributes
   * or setters.
   */
  private static final float INTENSITY = 1.2f;
  private static final float MAX_TILT = (float) (Math.PI / 4);

  private SensorManager sensorManager;
  private float[] baseTilt;
  private float xOffset;
  private float yOffset;

  public ParallaxImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.MATRIX);
  }

  public void registerSensorManager() {
    if (sensorManager != null) {
      return;
    }
    sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    if (sensor == null) {
      sensorManager = null;
      return;
    }
    baseTilt = null;
    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
  }

  public void unregisterSensorManager() {
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
      sensorManager = null;
    }
    setTranslate(0f, 0f);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    float[] rotation = new float[9];
    float[] orientation = new float[3];
    SensorManager.getRotationMatrixFromVector(rotation, event.values);
    SensorManager.getOrientation(rotation, orientation);
    // orientation: azimuth, pitch, roll; the first reading is the rest position
    if (baseTilt == null) {
      baseTilt = new float[] {orientation[1], orientation[2]};
    }
    float x = clamp((orientation[2] - baseTilt[1]) / MAX_TILT);
    float y = clamp((orientation[1] - baseTilt[0]) / MAX_TILT);
    setTranslate(x, y);
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    boolean changed = super.setFrame(l, t, r, b);
    applyMatrix();
    return changed;
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    applyMatrix();
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    applyMatrix();
  }

  private static float clamp(float v) {
    return Math.max(-1f, Math.min(1f, v));
  }

  /** x and y in [-1, 1]: how far the image slides toward each edge of its spare margin. */
  private void setTranslate(float x, float y) {
    xOffset = x;
    yOffset = y;
    applyMatrix();
  }

  private void applyMatrix() {
    Drawable d = getDrawable();
    int vw = getWidth();
    int vh = getHeight();
    if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
      return;
    }
    float dw = d.getIntrinsicWidth();
    float dh = d.getIntrinsicHeight();
    float scale = Math.max(vw / dw, vh / dh) * INTENSITY;
    float spareX = dw * scale - vw;
    float spareY = dh * scale - vh;
    Matrix matrix = new Matrix();
    matrix.setScale(scale, scale);
    matrix.postTranslate(-spareX / 2 * (1 + xOffset), -spareY / 2 * (1 + yOffset));
    setImageMatrix(matrix);
  }
}
