/*
 * Blurs a snapshot of whatever the window shows behind a given view and sets the result as that
 * view's background, using the RenderScript intrinsic blur. blurBackground moves the work to the
 * UI thread. There, applyBlur captures the screen region under the view with captureView. It then
 * runs blurBitmap several times and installs the bitmap as a BitmapDrawable. A single RenderScript
 * context is created in the constructor, shared by every blurBitmap call and destroyed in
 * onDetachedFromWindow outside edit mode. The context passed in must be an Activity, because the
 * constructor casts it and captureView needs its window.
 */
package tirada.tarot.tarotmarsella;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public final class BlurView extends RelativeLayout {
  private final RenderScript renderScript;
  private final Activity activity;

  public BlurView(Context context, AttributeSet attributeSet) {
    // Mask 4 makes the mask constructor replace defStyleAttr with 0 while keeping the attribute
    // set.
    this(context, attributeSet, 0, 4, null);
  }

  public BlurView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // A non-Activity context makes this cast throw ClassCastException during construction.
    this.activity = (Activity)context;
    this.renderScript = RenderScript.create(context);
    if (this.isInEditMode()) {
      this.setBackgroundResource(R.color.blur_edit_background);
    }

  }

  // Bit 2 of the mask drops the attribute set, bit 4 the default style
  public BlurView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  private final Bitmap captureView(View view, float scale) {
    try {
      View decorView = this.activity.getWindow().getDecorView();
      // The target is the view's size times scale; for example, a 1000x500 view at 0.4 gives a
      // 400x200 bitmap. A zero-sized view makes createBitmap throw, and the catch turns that into
      // null.
      Bitmap bitmap = Bitmap.createBitmap((int)((float)view.getWidth() * scale), (int)((float)view.getHeight() * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      // Translating by the scaled negative screen position means that drawing the whole decor view
      // leaves only the part under the view inside the bitmap. A point p lands at (p - location) *
      // scale.
      canvas.translate(-((float)location[0]) * scale, -((float)location[1]) * scale);
      canvas.scale(scale, scale);
      decorView.draw(canvas);
      return bitmap;
    } catch (Exception e) {
      return null;
    }
  }

  public final Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, float scale) {
    try {
      Bitmap scaled = Bitmap.createScaledBitmap(image, Math.round((float)image.getWidth() * scale), Math.round((float)image.getHeight() * scale), false);
      // A zero radius skips RenderScript and only returns the rescaled copy.
      if (blurRadius == 0.0F) {
        return scaled;
      } else {
        Bitmap output = Bitmap.createBitmap(scaled);
        RenderScript script = this.renderScript;
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
        Allocation input = Allocation.createFromBitmap(script, scaled);
        Allocation outputAllocation = Allocation.createFromBitmap(script, output);
        // The intrinsic blur accepts radii up to 25. This is why applyBlur splits larger radii
        // into passes.
        blur.setRadius(blurRadius);
        blur.setInput(input);
        blur.forEach(outputAllocation);
        outputAllocation.copyTo(output);
        // The per-call allocations and script are released here, while the shared RenderScript
        // context stays alive.
        input.destroy();
        outputAllocation.destroy();
        blur.destroy();
        return output;
      }
  } catch (Exception e) {
  // Any failure yields null. In applyBlur, the next checkNotNull then throws, and its own catch
  // absorbs that.
  return null;
  }
}

  public final void blurBackground(Activity activity, final View view, final float radius, final float scale) {
    activity.runOnUiThread(() -> {
      applyBlur(this, view, radius, activity, scale);
    });
  }

  private static final void applyBlur(BlurView blurView, View view, float radius, Activity activity, float scale) {
    try {
      // The capture always uses 0.4 scale, while the scale argument is applied again on every
      // blurBitmap call, so the bitmap shrinks with each pass.
      Bitmap screenshot = blurView.captureView(view, (float)0.4);
      int passes = (int)(radius / (float)25);
      Bitmap blurred;
      if (radius == (float)0) {
        Intrinsics.checkNotNull(screenshot);
        blurred = blurView.blurBitmap(activity, screenshot, radius, scale);
      } else {
        // Blur in passes of radius 25, then once more with the remainder
        for (int pass = 0; pass < passes; ++pass) {
          Intrinsics.checkNotNull(screenshot);
          blurred = blurView.blurBitmap(activity, screenshot, (float)25, scale);
          screenshot = blurred;
        }

        float remainder = radius % (float)25;
        if (remainder > (float)0) {
          Intrinsics.checkNotNull(screenshot);
          blurred = blurView.blurBitmap(activity, screenshot, remainder, scale);
        } else {
          // An exact multiple of 25, such as 50, leaves remainder 0, so the last pass's output is
          // used as is.
          blurred = screenshot;
        }
      }

      view.setBackground(new BitmapDrawable(activity.getResources(), blurred));
    } catch (Exception e) {
      // On failure the background is left unchanged
    }

  }

  @Override
  protected void onDetachedFromWindow() {
    if (!this.isInEditMode()) {
      this.renderScript.destroy();
    }

    super.onDetachedFromWindow();
  }

}
