/*
 * Binds the views of the fading scroll layout to final public fields. These are a title, list and
 * header sections, an empty-state text, a button row, a FadingEdgeLayout, a ScrollView, an action
 * button, an icon, six image buttons and four labels. inflate creates the tree from
 * R.layout.fading_scroll_layout, optionally adds it to a parent, and delegates to bind. bind
 * performs nineteen ID lookups in declaration order and stops at the first one that yields null.
 * The root view is stored twice, as the private root and as containerLayout, so getRoot() and
 * containerLayout return the same object.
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
 * Instances exist only through bind, which calls the private constructor after every lookup has
 * succeeded. Each field is therefore non-null and fixed for the life of the binding.
 */
public final class FadingScrollLayoutBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final LinearLayout listLayout;

  public final RelativeLayout headerLayout;

  /**
   * Not found by ID. bind fills it with the root view itself.
   */
  public final RelativeLayout containerLayout;

  public final TextView emptyText;

  public final LinearLayout buttonLayout;

  public final FadingEdgeLayout fadingEdgeLayout;

  public final Button actionButton;

  public final ImageView iconImage;

  public final ScrollView scrollView;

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
   * Arguments are matched by position. Several share a type, such as the six ImageButtons and the
   * TextViews, so swapping two of them still compiles but binds the wrong views.
   */
  private FadingScrollLayoutBinding(RelativeLayout rootView, TextView titleText,
      LinearLayout listLayout, RelativeLayout headerLayout,
      RelativeLayout containerLayout, TextView emptyText,
      LinearLayout buttonLayout, FadingEdgeLayout fadingEdgeLayout,
      Button actionButton, ImageView iconImage, ScrollView scrollView,
      ImageButton firstButton, ImageButton secondButton,
      ImageButton thirdButton, ImageButton fourthButton,
      ImageButton fifthButton, ImageButton sixthButton, TextView label1,
      TextView label2, TextView label3, TextView label4) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.headerLayout = headerLayout;
    this.containerLayout = containerLayout;
    this.emptyText = emptyText;
    this.buttonLayout = buttonLayout;
    this.fadingEdgeLayout = fadingEdgeLayout;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.scrollView = scrollView;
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

  public static FadingScrollLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater is told not to attach, and addView does it only when
    // attachToParent is true. parent must then be non-null.
    View root = inflater.inflate(R.layout.fading_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FadingScrollLayoutBinding bind(View rootView) {
    int id;
    // Each break leaves id set to the ID that returned null, and the code after the block turns it
    // into the error message. Lookups after the first missing view are skipped.
    missingId: {
      id = R.id.title_text;
      // Each result is cast to the field's type. A view that exists under the ID but has another
      // class throws ClassCastException instead of the missing-view exception.
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root view also serves as the container layout.
      final RelativeLayout rootView_ = (RelativeLayout) rootView;

      // The root cast above runs before this lookup. A root that is not a RelativeLayout fails
      // with ClassCastException here, after the first three views were found and before the rest
      // are checked.
      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // This ID is camel case, unlike the others. The cast requires the view to be the library's
      // FadingEdgeLayout or a subclass.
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

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The six image buttons are checked in order from first to sixth. If only fourth_button is
      // absent, the message names fourth_button and the fifth and sixth are never looked up.
      id = R.id.first_button;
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

      // The four labels use IDs label_1 to label_4 in the same order as the fields.
      id = R.id.label_1;
      TextView label1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // rootView_ appears twice: first as the private root, then as containerLayout.
      return new FadingScrollLayoutBinding(rootView_, titleText, listLayout, headerLayout,
          rootView_, emptyText, buttonLayout, fadingEdgeLayout, actionButton, iconImage,
          scrollView, firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton,
          label1, label2, label3, label4);
    }
    // The text uses the resource name, not the field name, so a failure reads, for example,
    // "Missing required view with ID: " followed by the name of label_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
