/*
 * Binds the views of the three-column layout, with three icons, to final public fields. The layout
 * has a title, a top section, a header, left, center and right column layouts, a FadingEdgeLayout,
 * a ScrollView, an action button, three icons, a subtitle text, six image buttons and four labels.
 * inflate builds the tree from R.layout.three_column_layout, attaches it only when asked, and
 * hands the root to bind. bind runs twenty-three ID lookups in a fixed order and throws on the
 * first null, naming that ID. Several fields take their view from an ID with a different name, so
 * the bind code, not the field name, shows which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;

import tirada.tarot.tarotmarsella.R;
import util.ViewFinder;

/**
 * Built only by bind, after all twenty-three lookups have succeeded. Every field is non-null and
 * assigned once.
 */
public final class ThreeColumnLayoutBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final LinearLayout topLayout;

  public final RelativeLayout headerLayout;

  public final LinearLayout leftLayout;

  public final LinearLayout centerLayout;

  public final LinearLayout rightLayout;

  public final FadingEdgeLayout fadingEdgeLayout;

  public final Button actionButton;

  public final ImageView iconImage1;

  public final ImageView iconImage2;

  public final ImageView iconImage3;

  public final ScrollView scrollView;

  public final TextView subtitleText;

  public final ImageButton firstButton;

  public final ImageButton secondButton;

  public final ImageButton thirdButton;

  public final ImageButton fourthButton;

  public final ImageButton fifthButton;

  public final ImageButton sixthButton;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  /**
   * Parameters are positional, and many share a type. The call in bind must list the views in
   * exactly this order, or views of the same class end up in the wrong fields without any error.
   */
  private ThreeColumnLayoutBinding(RelativeLayout rootView, TextView titleText,
      LinearLayout topLayout, RelativeLayout headerLayout,
      LinearLayout leftLayout, LinearLayout centerLayout,
      LinearLayout rightLayout, FadingEdgeLayout fadingEdgeLayout,
      Button actionButton, ImageView iconImage1, ImageView iconImage2,
      ImageView iconImage3, ScrollView scrollView, TextView subtitleText,
      ImageButton firstButton, ImageButton secondButton,
      ImageButton thirdButton, ImageButton fourthButton,
      ImageButton fifthButton, ImageButton sixthButton, TextView label1,
      TextView label2, TextView label3, TextView label4) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.headerLayout = headerLayout;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.actionButton = actionButton;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ThreeColumnLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does so only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.three_column_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThreeColumnLayoutBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id holding the ID just tried. The code after the block reports
    // that single ID, and no later ID is checked.
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // topLayout is read from the view with ID list_layout.
      id = R.id.list_layout;
      LinearLayout topLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // rightLayout is read from the view with ID button_layout.
      id = R.id.button_layout;
      LinearLayout rightLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.fadingEdgeLayout;
      FadingEdgeLayout fadingEdgeLayout = (FadingEdgeLayout) ViewFinder.findChildViewById(rootView, id);
      if (fadingEdgeLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The three icons come from icon_image, icon_image_2 and icon_image_3, in that order.
      id = R.id.icon_image;
      ImageView iconImage1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = R.id.icon_image_2;
      ImageView iconImage2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = R.id.icon_image_3;
      ImageView iconImage3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // subtitleText is read from the view with ID cancel_button. The TextView cast also succeeds
      // for any TextView subclass, such as Button.
      id = R.id.cancel_button;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // firstButton is read from primary_button. The other five image buttons use second_button
      // through sixth_button.
      id = R.id.primary_button;
      ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      ImageButton thirdButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      ImageButton fourthButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifth_button;
      ImageButton fifthButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.sixth_button;
      ImageButton sixthButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The labels skip IDs: label2 reads label_3, label3 reads label_5 and label4 reads label_6.
      // label1 reads label_1.
      id = R.id.label_3;
      TextView label2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label4 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Unlike the fading scroll binding, the root is cast only here, after every child was found.
      // A root that is not a RelativeLayout fails only once all lookups have passed.
      return new ThreeColumnLayoutBinding((RelativeLayout) rootView, titleText, topLayout,
          headerLayout, leftLayout, centerLayout, rightLayout, fadingEdgeLayout, actionButton,
          iconImage1, iconImage2, iconImage3, scrollView, subtitleText, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton, sixthButton, label1, label2, label3, label4);
    }
    // The message carries the resource name of the ID. If the subtitle view is absent, it names
    // cancel_button, not subtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
