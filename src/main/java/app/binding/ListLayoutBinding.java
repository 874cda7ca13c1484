/*
 * Wraps one inflated layout with a RelativeLayout root and exposes its twelve required children,
 * including two buttons, two images, a ScrollView and a RecyclerView, as final fields. inflate
 * inflates the layout resource and hands the root to bind; bind looks each child up through
 * ViewFinder in a fixed order and builds an instance only when none is missing, otherwise it
 * throws a NullPointerException naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

/**
 * No field aliases the root; it is reachable only through getRoot.
 */
public final class ListLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  /**
   * Private and called only from bind after all twelve lookups succeed; the two Button, two
   * ImageView and three TextView parameters are positional, so swapping them would compile and
   * cross-wire fields.
   */
  private ListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topContainer, @NonNull Button primaryButton,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull Button secondaryButton, @NonNull LinearLayout contentSection,
      @NonNull ScrollView scrollContainer, @NonNull RecyclerView recyclerList,
      @NonNull RelativeLayout footerContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.primaryButton = primaryButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.secondaryButton = secondaryButton;
    this.contentSection = contentSection;
    this.scrollContainer = scrollContainer;
    this.recyclerList = recyclerList;
    this.footerContainer = footerContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Adds the root to parent only when attachToParent is true, and does so before bind runs; parent
   * must then be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a non-null parent only supplies layout
    // parameters.
    View root = inflater.inflate(2131492924, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the unchecked cast in the constructor call throws
   * ClassCastException only after all twelve children have been found.
   */
  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null check breaks out with id holding the identifier just tried; lookups run in
    // ascending identifier order, so the missing view with the smallest identifier is the one
    // reported.
    missingId: {
      id = 2131296370;
      RelativeLayout topContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = 2131296431;
      Button primaryButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296435;
      ImageView leftImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131296436;
      ImageView rightImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131296489;
      Button secondaryButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131296533;
      LinearLayout contentSection = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }

      id = 2131296688;
      ScrollView scrollContainer = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Uses the same identifier as recyclerList in HeaderLayoutBinding; the two bindings look it
      // up under different roots.
      id = 2131296735;
      RecyclerView recyclerList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131296795;
      RelativeLayout footerContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = 2131296803;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296902;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297036;
      TextView captionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ListLayoutBinding((RelativeLayout) rootView, topContainer, primaryButton,
          leftImage, rightImage, secondaryButton, contentSection, scrollContainer, recyclerList,
          footerContainer, titleText, subtitleText, captionText);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message
    // and throws Resources.NotFoundException for an unknown identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
