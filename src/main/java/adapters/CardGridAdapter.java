/*
 * Binds MainActivity.CardBack entries to cells inflated from item_card_back and outlines the cell
 * that matches the shared pick. Selection is decided by comparing descriptions, not object
 * identity, so every card whose description equals the picked one shows the selected border.
 * pickCard only invokes the registered callback and notifies the adapter of nothing. Borders
 * change only when cells are bound again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.R;

/**
 * Card-back chooser grid. Each cell shows one card back; the current choice
 * (MainActivity.pickedCardBack) has the selected border. A tap hands the card back to the callback
 * the home screen registers in MainActivity.onCardBackPicked.
 */
public final class CardGridAdapter extends RecyclerView.Adapter {
   private final MainActivity activity;
   private final Context context;
   private final ArrayList items;

   public CardGridAdapter(Context mContext, MainActivity activity, ArrayList items) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(items, "items");
      this.context = mContext;
      this.activity = activity;
      this.items = items;
   }

   /**
    * Does nothing when no callback is registered.
    */
   private static final void pickCard(MainActivity.CardBack card, View view) {
      // The callback is read at tap time, not at bind time. A callback registered or replaced
      // after the cell was bound is therefore the one that gets called.
      Function1 callback = MainActivity.Companion.getOnCardBackPicked();
      if (callback != null) {
         callback.invoke(card);
      }

   }

   public void bindItem(CardHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MainActivity.CardBack card = (MainActivity.CardBack)this.items.get(position);
      String imageUrl = card.getImageUrl();
      // A null image URL is passed to loadImage as an empty string, so loadImage never receives
      // null from here.
      this.activity.loadImage(imageUrl == null ? "" : imageUrl, holder.getImageView());
      // Intrinsics.areEqual tolerates null: two null descriptions count as equal, and a null on
      // only one side counts as different.
      if (Intrinsics.areEqual(card.getDescription(), MainActivity.Companion.getPickedCardBack().getDescription())) {
         holder.itemView.setBackgroundResource(R.drawable.ok_border_select);
      } else {
         // Both branches set a background, so a recycled cell never keeps the border of the card
         // it showed before.
         holder.itemView.setBackgroundResource(R.drawable.ok_border_1);
      }

      // The lambda captures this position's card. Rebinding on reuse points the tap at whatever
      // card the cell now shows.
      holder.itemView.setOnClickListener(view -> pickCard(card, view));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false; RecyclerView adds the cell itself and only uses parent to build its
      // layout params.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_card_back, parent, false);
      return new CardHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((CardHolder)holder, position);
   }

   public static final class CardHolder extends RecyclerView.ViewHolder {
      private final ImageView imageView;

      public CardHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.card_back_image);
      }

      public final ImageView getImageView() {
         return this.imageView;
      }
   }
}
