/*
 * Binds a list of MoreAppItem entries to grid cells inflated from item_app. RecyclerView calls
 * onCreateViewHolder to inflate a cell and onBindViewHolder to fill it, and onBindViewHolder casts
 * the holder and forwards to bindItem. bindItem chooses the icon source for each item and sends
 * taps back to MainActivity.openApp with the item's app id and bitly link.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import menu.MoreAppItem;

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.R;

/**
 * "More apps" grid. Each cell shows the app's icon, from its image link when the list gives one and
 * otherwise the bundled drawable named by its image field, and its title. A tap opens the app, or
 * its store link when the app is not installed.
 */
public final class AppListAdapter extends RecyclerView.Adapter {
   private final MainActivity activity;
   private final Context context;
   /**
    * Kept by reference and not copied, so getItemCount reads the caller's live list on each call.
    * The RecyclerView only sees changes to the list after it is notified of them.
    */
   private final ArrayList items;

   public AppListAdapter(Context mContext, MainActivity activity, ArrayList items) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(items, "items");
      this.context = mContext;
      this.activity = activity;
      this.items = items;
   }

   public void bindItem(AppHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MoreAppItem app = (MoreAppItem)this.items.get(position);
      holder.getTitleView().setText(app.getTitle());
      String imgLink = app.getImgLink();
      // A null or empty link falls back to the bundled drawable. getIdentifier returns 0 when no
      // drawable has the name that getImage() returns.
      if (imgLink != null && !imgLink.isEmpty()) {
         Glide.with(this.context).load(imgLink).into(holder.getImageView());
      } else {
         holder.getImageView().setImageResource(this.context.getResources().getIdentifier(app.getImage(), "drawable", this.context.getPackageName()));
      }

      // The listener is set on every bind because RecyclerView reuses holders. The new listener
      // replaces the one left over from the item this holder showed before.
      holder.itemView.setOnClickListener(view -> this.activity.openApp(app.getAppId(), app.getBitlyLink()));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView adds the cell itself. Passing parent still lets
      // the cell's layout params from item_app take effect.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_app, parent, false);
      return new AppHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because every holder this adapter receives was made by its own
      // onCreateViewHolder.
      this.bindItem((AppHolder)holder, position);
   }

   public static final class AppHolder extends RecyclerView.ViewHolder {
      private final ImageView imageView;
      private final TextView titleView;

      public AppHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.app_item_image);
         this.titleView = itemView.findViewById(R.id.app_item_title);
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }
   }
}
