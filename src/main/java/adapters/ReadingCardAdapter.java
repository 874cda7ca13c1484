/*
 * Binds model.ReadingItem entries to rows inflated from item_reading; rows have no tap handling.
 * Every row's content is resolved from names at bind time. The drawable comes through
 * Resources.getIdentifier, and both texts come through MainActivity.getStringByName. Each row
 * therefore depends on resources with exactly those names existing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model.ReadingItem;

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.R;

/**
 * The drawn cards of a reading (Result), one row each: the card's image (frontCard), its title
 * (frontCard + "title") and its meaning (backCard), all looked up by name.
 */
public final class ReadingCardAdapter extends RecyclerView.Adapter {
   private final MainActivity activity;
   private final Context context;
   private final ArrayList items;

   public ReadingCardAdapter(Context mContext, MainActivity activity, ArrayList items) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(items, "items");
      this.context = mContext;
      this.activity = activity;
      this.items = items;
   }

   public void bindItem(ReadingHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ReadingItem card = (ReadingItem)this.items.get(position);
      // The drawable is resolved by name on every bind, not through a compiled R id. getIdentifier
      // returns 0 when no drawable has that name.
      holder.getImageView().setImageResource(this.context.getResources().getIdentifier(card.getFrontCard(), "drawable", this.context.getPackageName()));
      // The title key is frontCard with "title" appended. For example, a frontCard of "card7" is
      // looked up as "card7title".
      holder.getTitleView().setText(this.activity.getStringByName(card.getFrontCard() + "title"));
      // The meaning is looked up under backCard's name as it stands, with no suffix added.
      holder.getTextView().setText(this.activity.getStringByName(card.getBackCard()));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public ReadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches rows itself, while parent still
      // supplies the layout params.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_reading, parent, false);
      return new ReadingHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because this adapter's onCreateViewHolder only ever creates ReadingHolder
      // instances.
      this.bindItem((ReadingHolder)holder, position);
   }

   public static final class ReadingHolder extends RecyclerView.ViewHolder {
      private final ImageView imageView;
      private final TextView textView;
      private final TextView titleView;

      public ReadingHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.reading_item_image);
         this.titleView = itemView.findViewById(R.id.reading_item_title);
         this.textView = itemView.findViewById(R.id.reading_item_text);
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }

      public final TextView getTextView() {
         return this.textView;
      }
   }
}
