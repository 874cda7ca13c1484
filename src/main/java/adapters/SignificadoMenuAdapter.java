/*
 * Binds a list of card numbers to cells inflated from item_significado. bindItem builds each card
 * name from MenuFragment.MenuState's current category followed by the number, then resolves the
 * image and title from that name. A tap writes the number to the static spreadPos before it
 * navigates to significadoRes, using the NavController found from rootView. The category is read
 * at bind time, so a category change shows only after cells are rebound.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.MenuFragment;
import tirada.tarot.tarotmarsella.R;

/**
 * Card meanings grid: one cell per card number of the current deck, showing the card
 * (category + number) and its title. A tap records the number in spreadPos and opens that card's
 * meaning (SignificadoRes).
 */
public final class SignificadoMenuAdapter extends RecyclerView.Adapter {
   /**
    * Card number of the meaning to show; SignificadoRes reads it.
    */
   public static int spreadPos;
   private final MainActivity activity;
   private final Context context;
   private final ArrayList items;
   /**
    * This view is used only to locate the NavController. It must sit inside a navigation host's
    * hierarchy, or findNavController throws an IllegalStateException.
    */
   private final View rootView;

   public SignificadoMenuAdapter(Context mContext, MainActivity activity, ArrayList items, View view) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(view, "view");
      this.context = mContext;
      this.activity = activity;
      this.items = items;
      this.rootView = view;
   }

   private static final void openMeaning(SignificadoMenuAdapter adapter, int number, View view) {
      // Written before navigate is called, so the value is already in place when the destination
      // is created. Because the field is static, it is shared by every instance and keeps its
      // value until the next tap.
      spreadPos = number;
      Navigation.findNavController(adapter.rootView).navigate(R.id.significadoRes);
   }

   public void bindItem(CardHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The list holds boxed Integers, and this line unboxes one. A null entry would throw a
      // NullPointerException here.
      int number = (Integer)this.items.get(position);
      // Plain string concatenation: with a category of "abc" and number 3, card is "abc3". That
      // becomes the drawable name, and the title key becomes "abc3title".
      String card = MenuFragment.MenuState.getCategory() + number;
      holder.getImageView().setImageResource(this.context.getResources().getIdentifier(card, "drawable", this.context.getPackageName()));
      holder.getTitleView().setText(this.activity.getStringByName(card + "title"));
      // The lambda captures the unboxed number, not the position. A tap therefore opens the card
      // the cell showed when it was last bound.
      holder.itemView.setOnClickListener(view -> openMeaning(this, number, view));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_significado, parent, false);
      return new CardHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((CardHolder)holder, position);
   }

   public static final class CardHolder extends RecyclerView.ViewHolder {
      private final ImageView imageView;
      private final TextView titleView;

      public CardHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.significado_item_image);
         this.titleView = itemView.findViewById(R.id.significado_item_title);
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }
   }
}
