/*
 * Glide listener for one carousel bind that ends the delayed-spinner logic CarouselAdapter starts.
 * It shares the bind's flag, handler and callback. Whether the load fails or succeeds, it stops
 * the spinner if the delay has already run, or otherwise cancels the pending callback. Both
 * callbacks return false, so Glide still delivers the result to the target itself.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ImageLoadListener implements RequestListener {
   /**
    * These are the same objects created in CarouselAdapter.bindItem, not copies, so the listener
    * sees the callback's write to the flag.
    */
   final Ref.BooleanRef delayElapsed;
   final CarouselAdapter.CarouselHolder holder;
   final Handler handler;
   final Runnable delayedCallback;

   ImageLoadListener(Ref.BooleanRef delayElapsed, CarouselAdapter.CarouselHolder holder, Handler handler, Runnable delayedCallback) {
      this.delayElapsed = delayElapsed;
      this.holder = holder;
      this.handler = handler;
      this.delayedCallback = delayedCallback;
   }

   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
      Intrinsics.checkNotNullParameter(target, "target");

      try {
         // If the delayed callback already showed the spinner, it is stopped. Exceptions
         // are ignored.
         if (this.delayElapsed.element) {
            this.holder.getLoadingView().stop();
         } else {
            // The delayed callback has not run yet, so cancel it.
            this.handler.removeCallbacks(this.delayedCallback);
         }
      } catch (Exception ignored) {
      }

      // Returning false lets Glide handle the failure on the target as it normally would.
      return false;
   }

   @Override
   public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      // The request loads into an ImageView, so the resource arrives as a Drawable.
      return this.handleResource((Drawable)resource, model, target, dataSource, isFirstResource);
   }

   public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
      Intrinsics.checkNotNullParameter(resource, "resource");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(dataSource, "dataSource");

      try {
         // This mirrors the failure path: the spinner is stopped if the delay ran, otherwise
         // the pending callback is cancelled.
         if (this.delayElapsed.element) {
            this.holder.getLoadingView().stop();
         } else {
            this.handler.removeCallbacks(this.delayedCallback);
         }
      } catch (Exception ignored) {
      }

      // Returning false lets Glide set the drawable on the ImageView itself.
      return false;
   }
}
