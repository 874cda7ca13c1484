/*
 * Lists wallpaper categories, each with its title, the number of matching wallpapers and up to two
 * preview images. A wallpaper matches a category by its tag: "all" matches every wallpaper, and
 * "sabbats" matches any of nine keywords. Any other tag matches when the wallpaper's keywords
 * contain the tag. Previews are chosen once in the constructor and kept in static maps shared by
 * every instance, so no image URL is a preview for two categories. Tapping a row passes its
 * category to the callback held by wallpapers.Companion, if one is set.
 * MainActivity.Companion.getWallpaperItems() must be non-null when building and binding.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.MenuFragment;
import tirada.tarot.tarotmarsella.R;
import tirada.tarot.tarotmarsella.wallpapers;

public final class CategoryAdapter extends RecyclerView.Adapter {
   public static final Companion Companion = new Companion(null);
   /**
    * Maps a category title to its preview URLs. It is static, so entries outlive any single
    * adapter, and nothing here removes them.
    */
   private static final Map previewsByCategory;
   /**
    * Holds every URL already given to some category as a preview; buildPreviews checks it so that
    * no URL is picked twice.
    */
   private static final Set usedImages;
   private final MainActivity activity;
   private final ArrayList categories;
   private final Context context;

   static {
      usedImages = new LinkedHashSet();
      previewsByCategory = new LinkedHashMap();
   }

   public CategoryAdapter(Context mContext, MainActivity activity, ArrayList categories) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(categories, "categories");
      this.context = mContext;
      this.activity = activity;
      this.categories = categories;
      // Must run before any bind, because bindItem only reads previewsByCategory.
      this.buildPreviews();
   }

   /**
    * Does nothing when no category callback is registered.
    */
   private static final void openCategory(MenuFragment.WallpaperCategory category, View view) {
      Function1 callback = wallpapers.Companion.getCategoryCallback();
      if (callback != null) {
         callback.invoke(category);
      }

   }

   public void bindItem(CategoryHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.categories.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "get(...)");
      MenuFragment.WallpaperCategory category = (MenuFragment.WallpaperCategory)item;
      String key = category.getTitle();
      // A null title falls back to the position string as key; buildPreviews skips null titles, so
      // such rows find no previews and both images are cleared.
      if (key == null) {
         key = String.valueOf(position);
      }

      holder.getTitleView().setText(category.getTitle());
      ArrayList wallpaperList = MainActivity.Companion.getWallpaperItems();
      Intrinsics.checkNotNull(wallpaperList);
      int count;
      // Counts matches with the same rule buildPreviews uses, so the two loops must be changed
      // together.
      if (Objects.nonNull(wallpaperList) && wallpaperList.isEmpty()) {
         count = 0;
      } else {
         int size = wallpaperList.size();
         count = 0;
         int index = 0;
         while (index < size) {
            Object element = wallpaperList.get(index);
            index++;
            MenuFragment.WallpaperItem wallpaper = (MenuFragment.WallpaperItem)element;
            String categoryTag = category.getCategoryTag();
            boolean matches;
            // Matching is a case-sensitive substring test, so the tag "moon" also matches a
            // keyword list containing "moonlight". For tags other than "all" and "sabbats", the
            // keywords and the tag must be non-null or checkNotNull throws.
            if (!Intrinsics.areEqual(categoryTag, "all")) {
               if (!Intrinsics.areEqual(categoryTag, "sabbats")) {
                  String keywords = wallpaper.getKeywords();
                  Intrinsics.checkNotNull(keywords);
                  String categoryId = category.getCategoryTag();
                  Intrinsics.checkNotNull(categoryId);
                  matches = StringsKt.contains(keywords, categoryId, false);
               } else {
                  matches = wallpaper.getKeywords() != null && (StringsKt.contains(wallpaper.getKeywords(), "samhain", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "yule", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "imbolc", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "ostara", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "beltane", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "litha", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "lammas", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "mabon", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "sabbats", false));
               }
            } else {
               matches = true;
            }

            // The increment is checked for wrapping below zero, and throwCountOverflow throws
            // instead of letting the count go negative.
            if (matches && ++count < 0) {
               CollectionsKt.throwCountOverflow();
            }
         }
      }

      // With 12 matches this shows "12 " followed by the localized wallpapers string.
      holder.getCountView().setText(count + " " + this.context.getString(R.string.wallpapers));
      List previews = (List)previewsByCategory.get(key);
      if (previews == null) {
         previews = CollectionsKt.emptyList();
      }

      // A view without a preview is cleared, so a recycled row shows none of the old images.
      if (!previews.isEmpty()) {
         // The override decodes at 200×400 pixels instead of full size, which keeps memory low for
         // small previews.
         Glide.with(this.context).load((String)previews.get(0)).thumbnail(0.5F).apply(new RequestOptions().override(200, 400)).into(holder.getPreview1());
      } else {
         Glide.with(this.context).clear(holder.getPreview1());
      }

      // The second slot is filled only when the category got two previews.
      if (previews.size() > 1) {
         Glide.with(this.context).load((String)previews.get(1)).thumbnail(0.5F).apply(new RequestOptions().override(200, 400)).into(holder.getPreview2());
      } else {
         Glide.with(this.context).clear(holder.getPreview2());
      }

      // The lambda captures this row's category, so a tap opens the category shown at bind time.
      holder.getContainer().setOnClickListener(view -> openCategory(category, view));
   }

   // Picks up to two preview images per category that no other category uses yet.
   private final void buildPreviews() {
      Iterator iterator = this.categories.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

      while (iterator.hasNext()) {
         Object next = iterator.next();
         Intrinsics.checkNotNullExpressionValue(next, "next(...)");
         MenuFragment.WallpaperCategory category = (MenuFragment.WallpaperCategory)next;
         String key = category.getTitle();
         // A title already in the map keeps its earlier previews and uses up no more URLs. This
         // covers a second adapter instance and duplicate titles in one list.
         if (key == null || previewsByCategory.containsKey(key)) {
            continue;
         }

         ArrayList wallpaperList = MainActivity.Companion.getWallpaperItems();
         Intrinsics.checkNotNull(wallpaperList);
         // First pass: collect every wallpaper that matches, in list order.
         ArrayList matching = new ArrayList();
         int size = wallpaperList.size();
         int index = 0;
         while (index < size) {
            Object element = wallpaperList.get(index);
            index++;
            MenuFragment.WallpaperItem wallpaper = (MenuFragment.WallpaperItem)element;
            String categoryTag = category.getCategoryTag();
            boolean matches;
            if (!Intrinsics.areEqual(categoryTag, "all")) {
               if (!Intrinsics.areEqual(categoryTag, "sabbats")) {
                  String keywords = wallpaper.getKeywords();
                  Intrinsics.checkNotNull(keywords);
                  String categoryId = category.getCategoryTag();
                  Intrinsics.checkNotNull(categoryId);
                  matches = StringsKt.contains(keywords, categoryId, false);
               } else {
                  matches = wallpaper.getKeywords() != null && (StringsKt.contains(wallpaper.getKeywords(), "samhain", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "yule", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "imbolc", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "ostara", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "beltane", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "litha", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "lammas", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "mabon", false)
                        || StringsKt.contains(wallpaper.getKeywords(), "sabbats", false));
               }
            } else {
               matches = true;
            }

            if (matches) {
               matching.add(element);
            }
         }

         List previews = new ArrayList();
         int matchingSize = matching.size();
         int matchIndex = 0;
         // Second pass: take the first two unused URLs, so categories listed earlier get first
         // pick. If A matches u1, u2, u3 and B matches u1, u3, u4, then A gets u1 and u2 and B
         // gets u3 and u4.
         while (matchIndex < matchingSize) {
            Object element = matching.get(matchIndex);
            matchIndex++;
            String imageUrl = ((MenuFragment.WallpaperItem)element).getImageUrl();
            if (CollectionsKt.contains(usedImages, imageUrl)) {
               continue;
            }

            // A null imageUrl that is not already in the set fails checkNotNull here.
            Intrinsics.checkNotNull(imageUrl);
            usedImages.add(imageUrl);
            previews.add(imageUrl);
            if (previews.size() == 2) {
               break;
            }
         }

         // An empty list is stored too, so the category is not rebuilt later and bindItem clears
         // both previews for it.
         previewsByCategory.put(key, previews);
      }
   }

   @Override
   public int getItemCount() {
      return this.categories.size();
   }

   @Override
   public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_category, parent, false);
      Intrinsics.checkNotNull(view);
      return new CategoryHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((CategoryHolder)holder, position);
   }

   /**
    * The view with id R.id.overlay is cast to LinearLayout, so the item layout must use that type
    * for it.
    */
   public static final class CategoryHolder extends RecyclerView.ViewHolder {
      private final LinearLayout container;
      private final TextView countView;
      private final ImageView preview1;
      private final ImageView preview2;
      private final TextView titleView;

      public CategoryHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         View view = itemView.findViewById(2131297062);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.titleView = (TextView)view;
         view = itemView.findViewById(R.id.list_item_wallpapers);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.countView = (TextView)view;
         view = itemView.findViewById(2131296435);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.preview1 = (ImageView)view;
         view = itemView.findViewById(R.id.list_item_trading_categories_icon2);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.preview2 = (ImageView)view;
         view = itemView.findViewById(R.id.overlay);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.container = (LinearLayout)view;
      }

      public final LinearLayout getContainer() {
         return this.container;
      }

      public final ImageView getPreview2() {
         return this.preview2;
      }

      public final ImageView getPreview1() {
         return this.preview1;
      }

      public final TextView getCountView() {
         return this.countView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }
   }

   /**
    * Holds no members; the static state lives on the outer class.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
