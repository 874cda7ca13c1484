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
 * Holds the views of one inflated RelativeLayout tree. Every field is final and non-null, so after
 * construction a holder can use any view without a null check. The instance does not track whether
 * the tree is still attached or shown.
 */
public final class ContentLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final ImageView tenthImage;

  @NonNull
  public final ImageView eleventhImage;

  @NonNull
  public final ImageView twelfthImage;

  @NonNull
  public final ImageView thirteenthImage;

  @NonNull
  public final ImageView fourteenthImage;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout sectionThree;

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
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final RelativeLayout overlayRoot;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout sectionFive;

  @NonNull
  public final LinearLayout sectionSix;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout sectionSeven;

  @NonNull
  public final LinearLayout sectionEight;

  /**
   * Only bind() calls this, after every lookup has succeeded. The argument order must match the
   * field order exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ContentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage, @NonNull ImageView eighthImage,
      @NonNull ImageView ninthImage, @NonNull ImageView tenthImage,
      @NonNull ImageView eleventhImage, @NonNull ImageView twelfthImage,
      @NonNull ImageView thirteenthImage, @NonNull ImageView fourteenthImage,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull ScrollView scrollContainer, @NonNull LinearLayout sectionThree,
      @NonNull RelativeLayout contentRoot, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
      @NonNull LinearLayout rowFive, @NonNull LinearLayout rowSix, @NonNull LinearLayout rowSeven,
      @NonNull ImageButton menuButton, @NonNull LinearLayout sectionFour,
      @NonNull RelativeLayout overlayRoot, @NonNull ImageView badgeImage,
      @NonNull LinearLayout sectionFive, @NonNull LinearLayout sectionSix,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout sectionSeven, @NonNull LinearLayout sectionEight) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
    this.eleventhImage = eleventhImage;
    this.twelfthImage = twelfthImage;
    this.thirteenthImage = thirteenthImage;
    this.fourteenthImage = fourteenthImage;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.scrollContainer = scrollContainer;
    this.sectionThree = sectionThree;
    this.contentRoot = contentRoot;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.menuButton = menuButton;
    this.sectionFour = sectionFour;
    this.overlayRoot = overlayRoot;
    this.badgeImage = badgeImage;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sectionSeven = sectionSeven;
    this.sectionEight = sectionEight;
  }

  /**
   * Returns the view that was passed to bind(). Callers pass this to setContentView or add it to a
   * container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the view afterwards. Passing the parent still lets the
   * inflater build layout params for the root. If attachToParent is true, parent must be non-null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492922, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the casts below throw a ClassCastException. Each found
   * child must have the declared widget type, or its own cast fails the same way.
   */
  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves that
    // id in place, so the error below names exactly the first view that is absent. Later views are
    // not searched.
    missingId: {
      // Set id before the lookup. Moving it after the call would report the previous view's name
      // on failure.
      id = 2131296334;
      LinearLayout headerContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131296372;
      ImageView firstImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296373;
      ImageView secondImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296374;
      ImageView thirdImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131296375;
      ImageView fourthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131296376;
      ImageView fifthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131296377;
      ImageView sixthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131296378;
      ImageView seventhImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = 2131296379;
      ImageView eighthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = 2131296380;
      ImageView ninthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = 2131296381;
      ImageView tenthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      id = 2131296382;
      ImageView eleventhImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (eleventhImage == null) {
        break missingId;
      }

      id = 2131296383;
      ImageView twelfthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (twelfthImage == null) {
        break missingId;
      }

      id = 2131296384;
      ImageView thirteenthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (thirteenthImage == null) {
        break missingId;
      }

      id = 2131296385;
      ImageView fourteenthImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (fourteenthImage == null) {
        break missingId;
      }

      id = 2131296476;
      LinearLayout sectionOne = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionOne == null) {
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
      LinearLayout sectionThree = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      // This field is the root itself, so it takes no lookup and no id, and it can never be the
      // missing view.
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
      ImageButton menuButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2131296952;
      LinearLayout sectionFour = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionFour == null) {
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
      LinearLayout sectionFive = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = 2131297051;
      LinearLayout sectionSix = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionSix == null) {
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
      LinearLayout sectionSeven = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionSeven == null) {
        break missingId;
      }

      id = 2131297088;
      LinearLayout sectionEight = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (sectionEight == null) {
        break missingId;
      }

      // The root is cast again here. It ends up both as the private rootView and as the public
      // contentRoot, which are the same object.
      return new ContentLayoutBinding((RelativeLayout) rootView, headerContainer, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage, eighthImage,
          ninthImage, tenthImage, eleventhImage, twelfthImage, thirteenthImage, fourteenthImage,
          sectionOne, sectionTwo, scrollContainer, sectionThree, contentRoot, rowOne, rowTwo,
          rowThree, rowFour, rowFive, rowSix, rowSeven, menuButton, sectionFour, overlayRoot,
          badgeImage, sectionFive, sectionSix, titleText, subtitleText, sectionSeven, sectionEight);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources. That exception would then replace the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never hold a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
