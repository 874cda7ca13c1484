package databinding;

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
 * Views of sino_tarot_result (SinoTarotResult: the yes/no answer). Every field is non-null once
 * bind() returns.
 */
public final class SinoTarotResultBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton shareIconButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageView cardImage1;

  @NonNull
  public final TextView cardTitle1;

  @NonNull
  public final LinearLayout frame1;

  @NonNull
  public final ImageView cardImage2;

  @NonNull
  public final TextView cardTitle2;

  @NonNull
  public final LinearLayout frame2;

  @NonNull
  public final ImageView cardImage3;

  @NonNull
  public final TextView cardTitle3;

  @NonNull
  public final LinearLayout frame3;

  @NonNull
  public final ImageView cardImage4;

  @NonNull
  public final TextView cardTitle4;

  @NonNull
  public final LinearLayout frame4;

  @NonNull
  public final ImageView cardImage5;

  @NonNull
  public final TextView cardTitle5;

  @NonNull
  public final TextView resultText;

  private SinoTarotResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton shareIconButton,
      @NonNull ImageButton saveButton, @NonNull ImageView cardImage1, @NonNull TextView cardTitle1,
      @NonNull LinearLayout frame1, @NonNull ImageView cardImage2, @NonNull TextView cardTitle2,
      @NonNull LinearLayout frame2, @NonNull ImageView cardImage3, @NonNull TextView cardTitle3,
      @NonNull LinearLayout frame3, @NonNull ImageView cardImage4, @NonNull TextView cardTitle4,
      @NonNull LinearLayout frame4, @NonNull ImageView cardImage5, @NonNull TextView cardTitle5,
      @NonNull TextView resultText) {
    this.rootView = rootView;
    this.shareIconButton = shareIconButton;
    this.saveButton = saveButton;
    this.cardImage1 = cardImage1;
    this.cardTitle1 = cardTitle1;
    this.frame1 = frame1;
    this.cardImage2 = cardImage2;
    this.cardTitle2 = cardTitle2;
    this.frame2 = frame2;
    this.cardImage3 = cardImage3;
    this.cardTitle3 = cardTitle3;
    this.frame3 = frame3;
    this.cardImage4 = cardImage4;
    this.cardTitle4 = cardTitle4;
    this.frame4 = frame4;
    this.cardImage5 = cardImage5;
    this.cardTitle5 = cardTitle5;
    this.resultText = resultText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinoTarotResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sino_tarot_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first id the layout lacks.
   */
  @NonNull
  public static SinoTarotResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton shareIconButton = ViewBindings.findChildViewById(rootView, id);
      if (shareIconButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.card_image1;
      ImageView cardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage1 == null) {
        break missingId;
      }

      id = R.id.card_title1;
      TextView cardTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle1 == null) {
        break missingId;
      }

      id = R.id.frame1;
      LinearLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.card_image2;
      ImageView cardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage2 == null) {
        break missingId;
      }

      id = R.id.card_title2;
      TextView cardTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle2 == null) {
        break missingId;
      }

      id = R.id.frame2;
      LinearLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.card_image3;
      ImageView cardImage3 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage3 == null) {
        break missingId;
      }

      id = R.id.card_title3;
      TextView cardTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle3 == null) {
        break missingId;
      }

      id = R.id.frame3;
      LinearLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.card_image4;
      ImageView cardImage4 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage4 == null) {
        break missingId;
      }

      id = R.id.card_title4;
      TextView cardTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle4 == null) {
        break missingId;
      }

      id = R.id.frame4;
      LinearLayout frame4 = ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = R.id.card_image5;
      ImageView cardImage5 = ViewBindings.findChildViewById(rootView, id);
      if (cardImage5 == null) {
        break missingId;
      }

      id = R.id.card_title5;
      TextView cardTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle5 == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      return new SinoTarotResultBinding((RelativeLayout) rootView, shareIconButton, saveButton,
          cardImage1, cardTitle1, frame1, cardImage2, cardTitle2, frame2, cardImage3, cardTitle3,
          frame3, cardImage4, cardTitle4, frame4, cardImage5, cardTitle5, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
