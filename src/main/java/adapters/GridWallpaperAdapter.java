/*
 * Binds MenuFragment.WallpaperItem entries to preview cells inflated from item_wallpaper.
 * RecyclerView fills cells through onBindViewHolder, which forwards to bindItem. Glide loads a
 * reduced-size image for each cell. A tap passes the wallpaper to the item callback held in
 * wallpapers.Companion, and that callback is looked up at the moment of the tap.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.MenuFragment;
import tirada.tarot.tarotmarsella.R;
import tirada.tarot.tarotmarsella.wallpapers;

/**
 * Grid of one category's wallpapers, shown as preview thumbnails. A tap hands the wallpaper to the
 * callback the wallpapers screen registers, which opens it in the carousel.
 */
public final class GridWallpaperAdapter extends RecyclerView.Adapter {
   private final Context context;
   private final ArrayList items;

   public GridWallpaperAdapter(Context mContext, MainActivity activity, ArrayList items) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(items, "items");
      this.context = mContext;
      this.items = items;
   }

   /**
    * Does nothing when no item callback is registered.
    */
   private static final void openWallpaper(MenuFragment.WallpaperItem wallpaper, View view) {
      // The callback is read on each tap, not captured at bind time. Whichever callback the
      // companion holds when the user taps is the one that runs.
      Function1 callback = wallpapers.Companion.getItemCallback();
      if (callback != null) {
         callback.invoke(wallpaper);
      }

   }

   public void bindItem(WallpaperHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MenuFragment.WallpaperItem wallpaper = (MenuFragment.WallpaperItem)this.items.get(position);
      // thumbnail(0.5F) shows a half-size version of the same image while the full request loads.
      // override(200, 400) makes Glide decode to 200 by 400 pixels instead of the view's measured
      // size, which keeps each grid cell's bitmap small.
      Glide.with(this.context).load(wallpaper.getImageUrl()).thumbnail(0.5F).apply(new RequestOptions().override(200, 400)).into(holder.getImageView());
      // The listener is set again on every bind so that a reused cell opens the wallpaper at its
      // current position.
      holder.itemView.setOnClickListener(view -> openWallpaper(wallpaper, view));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the cell. parent is passed only so the
      // layout params from item_wallpaper apply.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_wallpaper, parent, false);
      return new WallpaperHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((WallpaperHolder)holder, position);
   }

   public static final class WallpaperHolder extends RecyclerView.ViewHolder {
      private final ImageView imageView;

      public WallpaperHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.wallpaper_item_image);
      }

      public final ImageView getImageView() {
         return this.imageView;
      }
   }
}
