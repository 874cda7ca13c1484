/*
 * Binds MainActivity.Article entries to rows inflated from item_article. RecyclerView inflates
 * rows through onCreateViewHolder and fills them through onBindViewHolder, which forwards to
 * bindItem. A tap goes through openArticle. It first stores the tapped article in MainActivity's
 * companion state and only then calls the activity's initLanguageAndLoad, so the stored value is
 * already set when that call starts.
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

import tirada.tarot.tarotmarsella.MainActivity;
import tirada.tarot.tarotmarsella.R;

/**
 * Article list. Each row shows the article's image, title and view count. A tap makes the article
 * the current one and lets the activity fetch it and open the reader.
 */
public final class ArticleAdapter extends RecyclerView.Adapter {
   private final MainActivity activity;
   private final Context context;
   private final ArrayList items;

   public ArticleAdapter(Context mContext, MainActivity activity, ArrayList items) {
      super();
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(items, "items");
      this.context = mContext;
      this.activity = activity;
      this.items = items;
   }

   /**
    * Static, with the adapter passed in explicitly. The stored article lives in the companion and
    * outlives both this adapter and the row that was tapped.
    */
   private static final void openArticle(ArticleAdapter adapter, MainActivity.Article article, View view) {
      MainActivity.Companion.setCurrentArticle(article);
      adapter.activity.initLanguageAndLoad();
   }

   public void bindItem(ArticleHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      MainActivity.Article article = (MainActivity.Article)this.items.get(position);
      // Glide cancels any request still pending for this ImageView when a new one starts, so a
      // recycled row does not end up showing the previous article's image.
      Glide.with(this.context).load(article.getIcon()).into(holder.getImageView());
      holder.getTitleView().setText(article.getTitle());
      // The raw view count goes through the activity's formatCount before it is shown, so the
      // displayed text depends on that method and not on getViews() alone.
      holder.getViewsView().setText(this.activity.formatCount(article.getViews()));
      // The listener is rebound on every bind so that a reused row opens the article it now shows,
      // not the one it held before.
      holder.itemView.setOnClickListener(view -> openArticle(this, article, view));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public ArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches rows itself. parent is passed only so
      // that the layout params from item_article apply.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_article, parent, false);
      return new ArticleHolder(view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((ArticleHolder)holder, position);
   }

   public static final class ArticleHolder extends RecyclerView.ViewHolder {
      private final ImageView imageView;
      private final TextView titleView;
      private final TextView viewsView;

      public ArticleHolder(View itemView) {
         super(itemView);
         this.imageView = itemView.findViewById(R.id.article_item_image);
         this.titleView = itemView.findViewById(R.id.article_item_title);
         this.viewsView = itemView.findViewById(R.id.article_item_views);
      }

      public final ImageView getImageView() {
         return this.imageView;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }

      public final TextView getViewsView() {
         return this.viewsView;
      }
   }
}
