// Stand-in for the particle library's com.plattysoft.leonids.ParticleSystem (not served here):
// particles of one drawable leave the centre of an emitter view at a random angle, speed, scale and
// spin, accelerate, fade out at the end of their life, and are drawn on a layer added to the parent
// view (the activity's content, or the view with the given id).
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
  private final ViewGroup parentView;
  private final int maxParticles;
  private final Drawable drawable;
  private final long timeToLive;
  private final float dpToPx;
  private final Random random = new Random();
  private final List<Particle> particles = new ArrayList<>();

  private float speedMin;
  private float speedMax;
  private float acceleration;
  private int accelerationAngle;
  private float rotationSpeed;
  private long fadeOut;
  private float scaleMin = 1f;
  private float scaleMax = 1f;

  private ParticleField field;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable tick = this::onTick;
  private long startTime;
  private float emitX;
  private float emitY;
  private float perMillisecond;
  private float pending;
  private boolean emitting;
  private long lastTime;

  public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
    this(activity, maxParticles, drawableResId, timeToLive, android.R.id.content);
  }

  public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive, int parentViewId) {
    this.parentView = activity.findViewById(parentViewId);
    this.maxParticles = maxParticles;
    this.drawable = activity.getResources().getDrawable(drawableResId, activity.getTheme());
    this.timeToLive = timeToLive;
    this.dpToPx = activity.getResources().getDisplayMetrics().density;
  }

  /** Speeds in dp per millisecond. */
  public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
    this.speedMin = speedMin;
    this.speedMax = speedMax;
    return this;
  }

  /** Acceleration in dp per square millisecond, toward the angle in degrees (0 right, 90 down). */
  public ParticleSystem setAcceleration(float acceleration, int angle) {
    this.acceleration = acceleration;
    this.accelerationAngle = angle;
    return this;
  }

  /** Spin in degrees per second. */
  public ParticleSystem setRotationSpeed(float rotationSpeed) {
    this.rotationSpeed = rotationSpeed;
    return this;
  }

  public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
    this.fadeOut = millisecondsBeforeEnd;
    return this;
  }

  public ParticleSystem setScaleRange(float minScale, float maxScale) {
    this.scaleMin = minScale;
    this.scaleMax = maxScale;
    return this;
  }

  /** Sends out numParticles at once from the centre of the emitter. */
  public void oneShot(View emitter, int numParticles) {
    setEmitPoint(emitter);
    for (int i = 0; i < numParticles; i++) {
      addParticle(lastTime);
    }
    start();
  }

  /** Keeps sending out particlesPerSecond from the centre of the emitter until stopEmitting. */
  public void emit(View emitter, int particlesPerSecond) {
    setEmitPoint(emitter);
    perMillisecond = particlesPerSecond / 1000f;
    emitting = true;
    start();
  }

  /**
   * Particles already out keep flying, as in the library. This stub has no cancel to clear them at
   * once, so the layer is removed only after emission stops and every particle has expired.
   */
  public void stopEmitting() {
    emitting = false;
  }

  private void setEmitPoint(View emitter) {
    int[] parentLocation = new int[2];
    int[] emitterLocation = new int[2];
    parentView.getLocationInWindow(parentLocation);
    emitter.getLocationInWindow(emitterLocation);
    emitX = emitterLocation[0] - parentLocation[0] + emitter.getWidth() / 2f;
    emitY = emitterLocation[1] - parentLocation[1] + emitter.getHeight() / 2f;
  }

  /** Adds the drawing layer and starts the frames (every 16 ms), unless they run already. */
  private void start() {
    if (field == null) {
      field = new ParticleField(parentView.getContext());
      parentView.addView(field, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      startTime = SystemClock.uptimeMillis();
      handler.post(tick);
    }
  }

  private void onTick() {
    long now = SystemClock.uptimeMillis() - startTime;
    onFrame(now, now - lastTime);
    if (field != null) {
      handler.postDelayed(tick, 16);
    }
  }

  private void addParticle(long now) {
    if (particles.size() >= maxParticles) {
      return;
    }
    Particle p = new Particle();
    double angle = Math.toRadians(random.nextInt(360));
    float speed = (speedMin + random.nextFloat() * (speedMax - speedMin)) * dpToPx;
    p.startTime = now;
    p.vx = (float) (speed * Math.cos(angle));
    p.vy = (float) (speed * Math.sin(angle));
    p.scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
    p.rotation = random.nextInt(360);
    particles.add(p);
  }

  private void onFrame(long now, long delta) {
    lastTime = now;
    if (emitting) {
      pending += perMillisecond * delta;
      while (pending >= 1f) {
        addParticle(now);
        pending -= 1f;
      }
    }
    particles.removeIf(p -> now - p.startTime > timeToLive);
    float ax = (float) (acceleration * dpToPx * Math.cos(Math.toRadians(accelerationAngle)));
    float ay = (float) (acceleration * dpToPx * Math.sin(Math.toRadians(accelerationAngle)));
    for (Particle p : particles) {
      long t = now - p.startTime;
      p.x = emitX + p.vx * t + ax * t * t / 2;
      p.y = emitY + p.vy * t + ay * t * t / 2;
      p.angle = p.rotation + rotationSpeed * t / 1000f;
      long left = timeToLive - t;
      p.alpha = fadeOut > 0 && left < fadeOut ? 255 * left / fadeOut : 255;
    }
    field.invalidate();
    if (!emitting && particles.isEmpty()) {
      parentView.removeView(field);
      field = null;
      lastTime = 0;
    }
  }

  private static final class Particle {
    long startTime;
    float vx;
    float vy;
    float scale;
    float rotation;
    float x;
    float y;
    float angle;
    long alpha = 255;
  }

  private final class ParticleField extends View {
    ParticleField(Context context) {
      super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 32;
      int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 32;
      for (Particle p : particles) {
        canvas.save();
        canvas.translate(p.x, p.y);
        canvas.rotate(p.angle);
        canvas.scale(p.scale, p.scale);
        drawable.setBounds(-w / 2, -h / 2, w / 2, h / 2);
        drawable.setAlpha((int) p.alpha);
        drawable.draw(canvas);
        canvas.restore();
      }
    }
  }
}
