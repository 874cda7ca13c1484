/*
 * Lists saved tarot readings (SavedCard). Each row shows a formatted date, a deck icon, a deck
 * name and a spread label, all worked out by MainActivity helpers. The delete button passes the
 * row position to the removal callback from the constructor. Tapping a row writes the reading's
 * cards, spread type, category and deck into static state held by CardPicker, picktarot and
 * MenuFragment.MenuState. It then navigates to a screen chosen by the spread type. The static
 * reloadPending flag is set when a reading opens; the Companion accessors let other code read and
 * reset it.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import model.SavedCard;

import tirada.tarot.tarotmarsella.CardPicker;
import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.MenuFragment;
import tirada.tarot.tarotmarsella.R;
import tirada.tarot.tarotmarsella.picktarot;

public final class SavedReadingAdapter extends RecyclerView.Adapter {
   public static final Companion Companion = new Companion(null);
   /**
    * Set to true each time a saved reading is opened; this class never sets it back to false.
    */
   public static boolean reloadPending;
   private MainActivity activity;
   private Context context;
   private ArrayList items;
   /**
    * Receives the row position; changing the list and notifying the adapter is left to the
    * callback.
    */
   private Function1 removeListener;
   private View rootView;

   public SavedReadingAdapter(Context mContext, MainActivity activity, ArrayList item, View view, Function1 removeitem) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(removeitem, "removeitem");
      this.context = mContext;
      this.activity = activity;
      this.items = item;
      this.rootView = view;
      this.removeListener = removeitem;
   }

   // Restores the saved reading's state and navigates to the screen for its spread type.
   private static final void openSavedReading(SavedReadingAdapter adapter, int position, View view) {
      MainActivity.Companion.setScreenName("saves");
      reloadPending = true;
      // Cards are stored as comma-separated integers, so "3,17,42" becomes [3, 17, 42]. A part
      // that is not a plain integer, such as " 17", makes Integer.parseInt throw
      // NumberFormatException.
      String cards = ((SavedCard)adapter.items.get(position)).getCards();
      Intrinsics.checkNotNull(cards);
      Iterable<String> parts = StringsKt.split(cards, new String[]{","}, false, 0);
      // collectionSizeOrDefault sizes the list from the parts, using 10 if the size is unknown.
      ArrayList cardIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
      for (String part : parts) {
         cardIds.add(Integer.parseInt(part));
      }

      // All shared state is set before navigating, because the destination screen reads it.
      CardPicker.Companion.setDrawnCards(cardIds);
      String selection = ((SavedCard)adapter.items.get(position)).getTarotType();
      Intrinsics.checkNotNull(selection);
      picktarot.Companion.setSelection(selection);
      // cardName sets the menu category and topic sets the deck name; bindItem uses the same
      // fields for the name label and the icon.
      String category = ((SavedCard)adapter.items.get(position)).getCardName();
      Intrinsics.checkNotNull(category);
      MenuFragment.MenuState.setCategory(category);
      String deck = ((SavedCard)adapter.items.get(position)).getTopic();
      Intrinsics.checkNotNull(deck);
      MenuFragment.MenuState.setDeckName(deck);
      // "sino" opens the Sino screen through its action, "una" opens fragment_reading, and any
      // other value opens MGReadingFragment3.
      if (Intrinsics.areEqual(picktarot.Companion.getSelection(), "sino")) {
         Navigation.findNavController(adapter.rootView).navigate(R.id.action_MenuFragment_to_Sino);
      } else if (Intrinsics.areEqual(picktarot.Companion.getSelection(), "una")) {
         Navigation.findNavController(adapter.rootView).navigate(R.id.fragment_reading);
      } else {
         Navigation.findNavController(adapter.rootView).navigate(R.id.MGReadingFragment3);
      }

   }

   /**
    * Removal is delegated entirely to the callback, which gets the position captured at bind time.
    */
   private static final void removeSavedReading(SavedReadingAdapter adapter, int position, View view) {
      adapter.removeListener.invoke(position);
   }

   public static final boolean getReloadPending() {
      return reloadPending;
   }

   public static final void setReloadPending(boolean pending) {
      reloadPending = pending;
   }

   public void bindItem(SavedReadingHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");

      try {
         // Fields are read from the item at this position each time; formatting and lookups are
         // done by the activity.
         holder.getDetailView().setText(this.activity.formatDate(((SavedCard)this.items.get(position)).getTime()));
         holder.getImageView().setImageResource(this.activity.getDeckIconRes(((SavedCard)this.items.get(position)).getTopic()));
         holder.getTitleView().setText(this.activity.getDeckName(((SavedCard)this.items.get(position)).getCardName()));
         holder.getTimeView().setText(this.activity.getSpreadLabel(((SavedCard)this.items.get(position)).getTarotType()));
         // The animation is attached to the delete button again on every bind of the row.
         this.activity.addAnimToBtn(holder.getDeleteButton());
         // Both listeners capture the position this row was bound with.
         holder.getDeleteButton().setOnClickListener(view -> removeSavedReading(this, position, view));
         holder.getItemLayout().setOnClickListener(view -> openSavedReading(this, position, view));
      } catch (Exception e) {
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public SavedReadingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Passing false lets RecyclerView attach the inflated row itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_done_reading, parent, false);
      Intrinsics.checkNotNull(view);
      return new SavedReadingHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((SavedReadingHolder)holder, position);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final boolean getReloadPending() {
         return SavedReadingAdapter.getReloadPending();
      }

      public final void setReloadPending(boolean pending) {
         SavedReadingAdapter.setReloadPending(pending);
      }
   }

   /**
    * Finds all six views of a saved-reading row once when the view is inflated.
    */
   public static final class SavedReadingHolder extends RecyclerView.ViewHolder {
      private ImageButton deleteButton;
      private TextView detailView;
      private ImageView imageView;
      private RelativeLayout itemLayout;
      private TextView timeView;
      private TextView titleView;

      public SavedReadingHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View view = itemView.findViewById(2131297062);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.titleView = (TextView)view;
         view = itemView.findViewById(R.id.list_item_time);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.timeView = (TextView)view;
         view = itemView.findViewById(R.id.list_item_detail);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.detailView = (TextView)view;
         view = itemView.findViewById(R.id.list_item_image);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.imageView = (ImageView)view;
         view = itemView.findViewById(R.id.delete);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.deleteButton = (ImageButton)view;
         view = itemView.findViewById(R.id.list_item_layout);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.itemLayout = (RelativeLayout)view;
      }

      public final RelativeLayout getItemLayout() {
         return this.itemLayout;
      }

      public final ImageButton getDeleteButton() {
         return this.deleteButton;
      }

      public final TextView getTimeView() {
         return this.timeView;
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final TextView getDetailView() {
         return this.detailView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }
   }
}
