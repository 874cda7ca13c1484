/*
 * Holds typed references to the views of the significado_res layout. inflate creates the layout
 * and passes its root to bind. bind looks up each required child in a fixed order and builds an
 * instance only when all eleven are present; otherwise it throws. Callers then read the public
 * final fields directly and reach the root through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tirada.tarot.tarotmarsella.R;

/**
 * Views of significado_res (SignificadoRes: one card's meaning). Every field is non-null once bind()
 * returns.
 */
public final class SignificadoResBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardPreview;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final TextView loveText;

  @NonNull
  public final TextView healthText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView workText;

  @NonNull
  public final TextView destinyText;

  /**
   * Private, so instances come only from bind, and bind has already checked every argument for
   * null.
   */
  private SignificadoResBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardPreview,
      @NonNull TextView titleText, @NonNull ImageButton shareButton, @NonNull ImageView cardImage,
      @NonNull TextView descriptionText, @NonNull LinearLayout detailsSection,
      @NonNull TextView loveText, @NonNull TextView healthText, @NonNull TextView moneyText,
      @NonNull TextView workText, @NonNull TextView destinyText) {
    this.rootView = rootView;
    this.cardPreview = cardPreview;
    this.titleText = titleText;
    this.shareButton = shareButton;
    this.cardImage = cardImage;
    this.descriptionText = descriptionText;
    this.detailsSection = detailsSection;
    this.loveText = loveText;
    this.healthText = healthText;
    this.moneyText = moneyText;
    this.workText = workText;
    this.destinyText = destinyText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignificadoResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's own root and not parent.
    // When attachToParent is true, the root is added afterwards, and bind receives the same root
    // in both cases.
    View root = inflater.inflate(R.layout.significado_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first id the layout lacks.
   */
  @NonNull
  public static SignificadoResBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The return inside
    // the block is reached only when every lookup has succeeded.
    missingId: {
      id = R.id.card_preview;
      // ViewBindings.findChildViewById searches the root's descendants, not the root view itself.
      ImageView cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.details_section;
      LinearLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = R.id.love_text;
      TextView loveText = ViewBindings.findChildViewById(rootView, id);
      if (loveText == null) {
        break missingId;
      }

      id = R.id.health_text;
      TextView healthText = ViewBindings.findChildViewById(rootView, id);
      if (healthText == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.work_text;
      TextView workText = ViewBindings.findChildViewById(rootView, id);
      if (workText == null) {
        break missingId;
      }

      id = R.id.destiny_text;
      TextView destinyText = ViewBindings.findChildViewById(rootView, id);
      if (destinyText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. It runs only after all
      // eleven lookups have succeeded.
      return new SignificadoResBinding((RelativeLayout) rootView, cardPreview, titleText,
          shareButton, cardImage, descriptionText, detailsSection, loveText, healthText, moneyText,
          workText, destinyText);
    }
    // Example: if the layout lacked share_button, the first two lookups succeed and id is left at
    // R.id.share_button. getResourceName then gives that id's full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
