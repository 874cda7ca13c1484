/*
 * Gives callers typed, non-null references to the views of one inflated layout whose root is a
 * RelativeLayout. A caller either uses inflate, which inflates the layout resource and passes the
 * root to bind, or calls bind directly on a root it already has. bind looks up 36 required
 * children through ViewFinder in a fixed sequence. It calls the private constructor only when
 * every lookup succeeds, so each returned instance has all fields set. A missing child aborts with
 * a NullPointerException naming that view's resource, and the root is exposed both through getRoot
 * and as contentRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ViewFinder;

/**
 * Instances cannot change after construction: every field is final and assigned once, and all view
 * lookups happen in bind before the object exists.
 */
public final class ContentLayoutBinding {
  /**
   * Holds the inflated root; getRoot returns it, and bind assigns the same object to contentRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * The fourteen back images are declared, looked up and passed to the constructor in the order 1,
   * 10 to 14, then 2 to 9, not numeric order; adding or moving one means keeping that order in all
   * three places.
   */
  @NonNull
  public final ImageView backImage1;

  @NonNull
  public final ImageView backImage10;

  @NonNull
  public final ImageView backImage11;

  @NonNull
  public final ImageView backImage12;

  @NonNull
  public final ImageView backImage13;

  @NonNull
  public final ImageView backImage14;

  @NonNull
  public final ImageView backImage2;

  @NonNull
  public final ImageView backImage3;

  @NonNull
  public final ImageView backImage4;

  @NonNull
  public final ImageView backImage5;

  @NonNull
  public final ImageView backImage6;

  @NonNull
  public final ImageView backImage7;

  @NonNull
  public final ImageView backImage8;

  @NonNull
  public final ImageView backImage9;

  @NonNull
  public final LinearLayout meaningsButton;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout guidePanel;

  /**
   * Not found by a lookup: bind casts the root view itself into this field, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final LinearLayout rowSeven;

  @NonNull
  public final ImageButton guideCloseButton;

  @NonNull
  public final LinearLayout sinoButton;

  @NonNull
  public final RelativeLayout overlayRoot;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout fiveCardButton;

  @NonNull
  public final LinearLayout fourCardButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout threeCardButton;

  @NonNull
  public final LinearLayout oneCardButton;

  /**
   * Private and called only from bind after every lookup has succeeded, so no field is null.
   * Parameters are positional and many share a type, so swapping two ImageView or LinearLayout
   * arguments here or at the call in bind would compile and silently cross-wire fields.
   */
  private ContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull ImageView backImage1,
      @NonNull ImageView backImage10, @NonNull ImageView backImage11, @NonNull ImageView backImage12,
      @NonNull ImageView backImage13, @NonNull ImageView backImage14,
      @NonNull ImageView backImage2, @NonNull ImageView backImage3,
      @NonNull ImageView backImage4, @NonNull ImageView backImage5,
      @NonNull ImageView backImage6, @NonNull ImageView backImage7,
      @NonNull ImageView backImage8, @NonNull ImageView backImage9,
      @NonNull LinearLayout meaningsButton, @NonNull LinearLayout sectionTwo,
      @NonNull ScrollView scrollContainer, @NonNull LinearLayout guidePanel,
      @NonNull RelativeLayout contentRoot, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
      @NonNull LinearLayout rowFive, @NonNull LinearLayout rowSix, @NonNull LinearLayout rowSeven,
      @NonNull ImageButton guideCloseButton, @NonNull LinearLayout sinoButton,
      @NonNull RelativeLayout overlayRoot, @NonNull ImageView badgeImage,
      @NonNull LinearLayout fiveCardButton, @NonNull LinearLayout fourCardButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout threeCardButton, @NonNull LinearLayout oneCardButton) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.backImage1 = backImage1;
    this.backImage10 = backImage10;
    this.backImage11 = backImage11;
    this.backImage12 = backImage12;
    this.backImage13 = backImage13;
    this.backImage14 = backImage14;
    this.backImage2 = backImage2;
    this.backImage3 = backImage3;
    this.backImage4 = backImage4;
    this.backImage5 = backImage5;
    this.backImage6 = backImage6;
    this.backImage7 = backImage7;
    this.backImage8 = backImage8;
    this.backImage9 = backImage9;
    this.meaningsButton = meaningsButton;
    this.sectionTwo = sectionTwo;
    this.scrollContainer = scrollContainer;
    this.guidePanel = guidePanel;
    this.contentRoot = contentRoot;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.guideCloseButton = guideCloseButton;
    this.sinoButton = sinoButton;
    this.overlayRoot = overlayRoot;
    this.badgeImage = badgeImage;
    this.fiveCardButton = fiveCardButton;
    this.fourCardButton = fourCardButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.threeCardButton = threeCardButton;
    this.oneCardButton = oneCardButton;
  }

  /**
   * Returns the root passed to bind, which is the view a caller must attach itself when inflate
   * was called with attachToParent false; the same object is also reachable as contentRoot.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without letting LayoutInflater attach the view, so a given parent only supplies
   * layout parameters, then adds the root to parent itself when attachToParent is true. In that
   * case parent must be non-null, since addView is called on it directly. The root is attached
   * before bind runs, so a missing child throws after the view is already in the parent.
   */
  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The first argument is the layout resource identifier; passing false as the last argument
    // leaves attachment to the addView below.
    View root = inflater.inflate(2131492922, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, because the root is cast to that type without a
   * check; any other root type throws ClassCastException at the contentRoot assignment once the
   * lookups before it succeed.
   */
  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as one shared failure exit: each null check breaks out with id still
    // holding the identifier just tried, and the only normal way out is the return at its end.
    // Lookups run in ascending identifier order, so when several children are missing the one with
    // the smallest identifier is named.
    missingId: {
      // id is reassigned before each lookup so that a break reports the right view; a new lookup
      // added without updating id would report the previous view's name instead.
      id = 2131296334;
      // The cast runs before the null check; null passes through it, but a view of another type
      // carrying this identifier throws ClassCastException instead of the missing-view error.
      LinearLayout headerContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131296372;
      ImageView backImage1 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage1 == null) {
        break missingId;
      }

      id = 2131296373;
      ImageView backImage10 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage10 == null) {
        break missingId;
      }

      id = 2131296374;
      ImageView backImage11 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage11 == null) {
        break missingId;
      }

      id = 2131296375;
      ImageView backImage12 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage12 == null) {
        break missingId;
      }

      id = 2131296376;
      ImageView backImage13 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage13 == null) {
        break missingId;
      }

      id = 2131296377;
      ImageView backImage14 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage14 == null) {
        break missingId;
      }

      id = 2131296378;
      ImageView backImage2 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage2 == null) {
        break missingId;
      }

      id = 2131296379;
      ImageView backImage3 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage3 == null) {
        break missingId;
      }

      id = 2131296380;
      ImageView backImage4 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage4 == null) {
        break missingId;
      }

      id = 2131296381;
      ImageView backImage5 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage5 == null) {
        break missingId;
      }

      id = 2131296382;
      ImageView backImage6 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage6 == null) {
        break missingId;
      }

      id = 2131296383;
      ImageView backImage7 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage7 == null) {
        break missingId;
      }

      id = 2131296384;
      ImageView backImage8 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage8 == null) {
        break missingId;
      }

      id = 2131296385;
      ImageView backImage9 = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backImage9 == null) {
        break missingId;
      }

      id = 2131296476;
      LinearLayout meaningsButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (meaningsButton == null) {
        break missingId;
      }

      id = 2131296516;
      LinearLayout sectionTwo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = 2131296694;
      ScrollView scrollContainer = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131296728;
      LinearLayout guidePanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (guidePanel == null) {
        break missingId;
      }

      // Placed between the guidePanel and rowOne lookups; it is the root itself, so it needs no
      // null check and leaves id unchanged.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = 2131296802;
      LinearLayout rowOne = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = 2131296810;
      LinearLayout rowTwo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = 2131296811;
      LinearLayout rowThree = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = 2131296812;
      LinearLayout rowFour = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = 2131296813;
      LinearLayout rowFive = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = 2131296814;
      LinearLayout rowSix = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = 2131296815;
      LinearLayout rowSeven = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowSeven == null) {
        break missingId;
      }

      id = 2131296869;
      ImageButton guideCloseButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (guideCloseButton == null) {
        break missingId;
      }

      id = 2131296952;
      LinearLayout sinoButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sinoButton == null) {
        break missingId;
      }

      id = 2131297047;
      RelativeLayout overlayRoot = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (overlayRoot == null) {
        break missingId;
      }

      id = 2131297048;
      ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131297049;
      LinearLayout fiveCardButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (fiveCardButton == null) {
        break missingId;
      }

      id = 2131297051;
      LinearLayout fourCardButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (fourCardButton == null) {
        break missingId;
      }

      id = 2131297059;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297060;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297086;
      LinearLayout threeCardButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (threeCardButton == null) {
        break missingId;
      }

      id = 2131297088;
      LinearLayout oneCardButton = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (oneCardButton == null) {
        break missingId;
      }

      // Every local here is non-null because each was checked before reaching this point; argument
      // order must match the constructor exactly, including the 1, 10 to 14, 2 to 9 image order
      // and contentRoot after guidePanel.
      return new ContentLayoutBinding((RelativeLayout) rootView, headerContainer, backImage1,
          backImage10, backImage11, backImage12, backImage13, backImage14, backImage2, backImage3,
          backImage4, backImage5, backImage6, backImage7, backImage8, backImage9,
          meaningsButton, sectionTwo, scrollContainer, guidePanel, contentRoot, rowOne, rowTwo,
          rowThree, rowFour, rowFive, rowSix, rowSeven, guideCloseButton, sinoButton, overlayRoot,
          badgeImage, fiveCardButton, fourCardButton, titleText, subtitleText, threeCardButton,
          oneCardButton);
    }
    // Reached only through a break, with id holding the failed identifier. getResourceName
    // converts it to the full package:type/entry name for the message and itself throws
    // Resources.NotFoundException if the identifier is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException rather than a dedicated type, so a caller
    // handling a layout without a required child must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
