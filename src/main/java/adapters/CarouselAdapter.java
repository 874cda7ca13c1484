/*
 * Shows wallpaper items in a carousel, loading each image with Glide and showing a spinner only if
 * the image takes longer than 500 ms. Each bind stops the row's spinner and posts a delayed
 * main-thread callback that would start it. It then hands the same flag, handler and callback to
 * an ImageLoadListener. When the image loads or fails, the listener either stops the spinner or
 * cancels the callback. Tapping a row's overlay scrolls the carousel to that row.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.MenuFragment;
import tirada.tarot.tarotmarsella.R;
import tirada.tarot.tarotmarsella.RotateLoading;

/**
 * Items are cast to MenuFragment.WallpaperItem when bound, so the list must hold only that type.
 */
public final class CarouselAdapter extends RecyclerView.Adapter {
   private MainActivity activity;
   private CarouselRecyclerview carousel;
   private Context context;
   private ArrayList items;

   public CarouselAdapter(Context mContext, MainActivity activity, ArrayList item, CarouselRecyclerview carouselRecyclerview) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(carouselRecyclerview, "carouselRecyclerview");
      this.context = mContext;
      this.activity = activity;
      this.items = item;
      this.carousel = carouselRecyclerview;
   }

   /**
    * Click target for a row's overlay; the position is the one captured when the row was bound.
    */
   private static final void scrollToItem(CarouselAdapter adapter, int position, View view) {
      adapter.carousel.scrollToPosition(position);
   }

   /**
    * Shows the spinner once the delay has passed without the image, at most once per bind, and
    * records that it ran so the image listener can stop it.
    */
   private static final void onLoadingDelayElapsed(Ref.BooleanRef delayElapsed, CarouselHolder holder) {
      if (!delayElapsed.element) {
         holder.getLoadingView().start();
         delayElapsed.element = true;
      }

   }

   /**
    * Sets up the spinner timer, picks the image URL and starts the Glide load; ImageLoadListener
    * finishes the spinner handling.
    */
   public void bindItem(CarouselHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.getOverlayView().setOnClickListener(view -> scrollToItem(this, position, view));
      // The handler uses the main looper, so the callback runs on the UI thread where the spinner
      // view may be touched.
      Handler handler = new Handler(Looper.getMainLooper());
      // A new flag per bind, shared with the delayed callback and the listener, so each load
      // tracks its own spinner state.
      Ref.BooleanRef delayElapsed = new Ref.BooleanRef();
      Runnable delayedCallback = () -> onLoadingDelayElapsed(delayElapsed, holder);
      // A recycled holder may still have its spinner running from an earlier bind, so it is
      // stopped before the new load starts.
      holder.getLoadingView().stop();
      delayElapsed.element = false;
      // Runs after 500 ms unless the image listener cancels it first.
      handler.postDelayed(delayedCallback, 500L);
      String imageSource;
      // The regular imageUrl is used only when the float stored under "wp" plus the item id equals
      // -1.0 and ads are not blocked; for item id 7 the key is "wp7". Any other case uses hdUrl.
      if (this.activity.getFloatPref("wp" + ((MenuFragment.WallpaperItem)this.items.get(position)).getId()) == -1.0F && !MainActivity.Companion.getAdsBlocked()) {
         imageSource = ((MenuFragment.WallpaperItem)this.items.get(position)).getImageUrl();
      } else {
         imageSource = ((MenuFragment.WallpaperItem)this.items.get(position)).getHdUrl();
      }

      // The thumbnail(0.5F) request shows a half-size image first; the listener receives the
      // handler and callback so it can cancel the pending spinner start.
      Glide.with(this.context).load(imageSource).thumbnail(0.5F).listener(new ImageLoadListener(delayElapsed, holder, handler, delayedCallback)).into(holder.getImageView());
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public CarouselHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Passing false lets RecyclerView attach the inflated row itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_carousel, parent, false);
      Intrinsics.checkNotNull(view);
      return new CarouselHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((CarouselHolder)holder, position);
   }

   /**
    * Looks up the image, overlay and spinner views once per inflated row, so binding can reuse
    * them.
    */
   public static final class CarouselHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private RotateLoading loadingView;
      private View overlayView;

      public CarouselHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View view = itemView.findViewById(2131296435);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.imageView = (ImageView)view;
         view = itemView.findViewById(R.id.overlay);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.overlayView = view;
         view = itemView.findViewById(R.id.loading_indicator);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.loadingView = (RotateLoading)view;
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final View getOverlayView() {
         return this.overlayView;
      }

      public final RotateLoading getLoadingView() {
         return this.loadingView;
      }
   }
}
