package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import tirada.tarot.tarotmarsella.R;

/**
 * Views of subtarot (the Marseille topics). Every field is non-null once bind() returns.
 */
public final class SubtarotBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout animView1;

  @NonNull
  public final LinearLayout defaultButton;

  @NonNull
  public final LinearLayout animView2;

  @NonNull
  public final LinearLayout dailyButton;

  @NonNull
  public final LinearLayout animView3;

  @NonNull
  public final LinearLayout cardButton;

  @NonNull
  public final LinearLayout animView4;

  @NonNull
  public final LinearLayout destinyButton;

  @NonNull
  public final LinearLayout animView5;

  @NonNull
  public final LinearLayout moneyButton;

  @NonNull
  public final LinearLayout animView6;

  @NonNull
  public final LinearLayout loveButton;

  @NonNull
  public final LinearLayout animView7;

  @NonNull
  public final LinearLayout workButton;

  @NonNull
  public final LinearLayout animView8;

  @NonNull
  public final LinearLayout healthButton;

  @NonNull
  public final LinearLayout animView9;

  @NonNull
  public final LinearLayout yesNoButton;

  @NonNull
  public final LinearLayout animView10;

  @NonNull
  public final LinearLayout cardDrawButton;

  private SubtarotBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView,
      @NonNull LinearLayout animView1, @NonNull LinearLayout defaultButton,
      @NonNull LinearLayout animView2, @NonNull LinearLayout dailyButton,
      @NonNull LinearLayout animView3, @NonNull LinearLayout cardButton,
      @NonNull LinearLayout animView4, @NonNull LinearLayout destinyButton,
      @NonNull LinearLayout animView5, @NonNull LinearLayout moneyButton,
      @NonNull LinearLayout animView6, @NonNull LinearLayout loveButton,
      @NonNull LinearLayout animView7, @NonNull LinearLayout workButton,
      @NonNull LinearLayout animView8, @NonNull LinearLayout healthButton,
      @NonNull LinearLayout animView9, @NonNull LinearLayout yesNoButton,
      @NonNull LinearLayout animView10, @NonNull LinearLayout cardDrawButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.animView1 = animView1;
    this.defaultButton = defaultButton;
    this.animView2 = animView2;
    this.dailyButton = dailyButton;
    this.animView3 = animView3;
    this.cardButton = cardButton;
    this.animView4 = animView4;
    this.destinyButton = destinyButton;
    this.animView5 = animView5;
    this.moneyButton = moneyButton;
    this.animView6 = animView6;
    this.loveButton = loveButton;
    this.animView7 = animView7;
    this.workButton = workButton;
    this.animView8 = animView8;
    this.healthButton = healthButton;
    this.animView9 = animView9;
    this.yesNoButton = yesNoButton;
    this.animView10 = animView10;
    this.cardDrawButton = cardDrawButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtarotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subtarot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first id the layout lacks.
   */
  @NonNull
  public static SubtarotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.anim_view1;
      LinearLayout animView1 = ViewBindings.findChildViewById(rootView, id);
      if (animView1 == null) {
        break missingId;
      }

      id = R.id.default_button;
      LinearLayout defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.anim_view2;
      LinearLayout animView2 = ViewBindings.findChildViewById(rootView, id);
      if (animView2 == null) {
        break missingId;
      }

      id = R.id.daily_button;
      LinearLayout dailyButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyButton == null) {
        break missingId;
      }

      id = R.id.anim_view3;
      LinearLayout animView3 = ViewBindings.findChildViewById(rootView, id);
      if (animView3 == null) {
        break missingId;
      }

      id = R.id.card_button;
      LinearLayout cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.anim_view4;
      LinearLayout animView4 = ViewBindings.findChildViewById(rootView, id);
      if (animView4 == null) {
        break missingId;
      }

      id = R.id.destiny_button;
      LinearLayout destinyButton = ViewBindings.findChildViewById(rootView, id);
      if (destinyButton == null) {
        break missingId;
      }

      id = R.id.anim_view5;
      LinearLayout animView5 = ViewBindings.findChildViewById(rootView, id);
      if (animView5 == null) {
        break missingId;
      }

      id = R.id.money_button;
      LinearLayout moneyButton = ViewBindings.findChildViewById(rootView, id);
      if (moneyButton == null) {
        break missingId;
      }

      id = R.id.anim_view6;
      LinearLayout animView6 = ViewBindings.findChildViewById(rootView, id);
      if (animView6 == null) {
        break missingId;
      }

      id = R.id.love_button;
      LinearLayout loveButton = ViewBindings.findChildViewById(rootView, id);
      if (loveButton == null) {
        break missingId;
      }

      id = R.id.anim_view7;
      LinearLayout animView7 = ViewBindings.findChildViewById(rootView, id);
      if (animView7 == null) {
        break missingId;
      }

      id = R.id.work_button;
      LinearLayout workButton = ViewBindings.findChildViewById(rootView, id);
      if (workButton == null) {
        break missingId;
      }

      id = R.id.anim_view8;
      LinearLayout animView8 = ViewBindings.findChildViewById(rootView, id);
      if (animView8 == null) {
        break missingId;
      }

      id = R.id.health_button;
      LinearLayout healthButton = ViewBindings.findChildViewById(rootView, id);
      if (healthButton == null) {
        break missingId;
      }

      id = R.id.anim_view9;
      LinearLayout animView9 = ViewBindings.findChildViewById(rootView, id);
      if (animView9 == null) {
        break missingId;
      }

      id = R.id.yes_no_button;
      LinearLayout yesNoButton = ViewBindings.findChildViewById(rootView, id);
      if (yesNoButton == null) {
        break missingId;
      }

      id = R.id.anim_view10;
      LinearLayout animView10 = ViewBindings.findChildViewById(rootView, id);
      if (animView10 == null) {
        break missingId;
      }

      id = R.id.card_draw_button;
      LinearLayout cardDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDrawButton == null) {
        break missingId;
      }

      return new SubtarotBinding((FrameLayout) rootView, scrollView, animView1, defaultButton,
          animView2, dailyButton, animView3, cardButton, animView4, destinyButton, animView5,
          moneyButton, animView6, loveButton, animView7, workButton, animView8, healthButton,
          animView9, yesNoButton, animView10, cardDrawButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
