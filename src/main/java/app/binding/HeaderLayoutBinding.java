package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;

import util.ViewFinder;

/**
 * Holds the views of one RelativeLayout tree. Every field is final and non-null once bind()
 * returns.
 */
public final class HeaderLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout searchSection;

  @NonNull
  public final FadingEdgeLayout fadingEdgeContainer;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageButton firstIconButton;

  @NonNull
  public final ImageButton secondIconButton;

  @NonNull
  public final ImageButton thirdIconButton;

  @NonNull
  public final ImageButton fourthIconButton;

  @NonNull
  public final ImageButton fifthIconButton;

  @NonNull
  public final ImageButton sixthIconButton;

  @NonNull
  public final TextView counterText;

  /**
   * Called only from bind() once every view is found. Keep the parameter order in step with the
   * fields, because many adjacent ImageButtons would swap silently.
   */
  private HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout leftSection, @NonNull LinearLayout rightSection,
      @NonNull RelativeLayout actionContainer, @NonNull ImageButton backButton,
      @NonNull LinearLayout searchSection, @NonNull FadingEdgeLayout fadingEdgeContainer,
      @NonNull Button actionButton, @NonNull RelativeLayout headerContainer,
      @NonNull RecyclerView recyclerList, @NonNull TextView captionText,
      @NonNull ImageButton firstIconButton, @NonNull ImageButton secondIconButton,
      @NonNull ImageButton thirdIconButton, @NonNull ImageButton fourthIconButton,
      @NonNull ImageButton fifthIconButton, @NonNull ImageButton sixthIconButton,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.actionContainer = actionContainer;
    this.backButton = backButton;
    this.searchSection = searchSection;
    this.fadingEdgeContainer = fadingEdgeContainer;
    this.actionButton = actionButton;
    this.headerContainer = headerContainer;
    this.recyclerList = recyclerList;
    this.captionText = captionText;
    this.firstIconButton = firstIconButton;
    this.secondIconButton = secondIconButton;
    this.thirdIconButton = thirdIconButton;
    this.fourthIconButton = fourthIconButton;
    this.fifthIconButton = fifthIconButton;
    this.sixthIconButton = sixthIconButton;
    this.counterText = counterText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The view is added by hand rather than by the inflater so that bind() always sees the inflated
   * root itself. parent may be null only when attachToParent is false.
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492923, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a ClassCastException if rootView or any found child has a different type than declared
   * here.
   */
  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the one most recently searched, so after a break it identifies the first
    // view not found. Searching stops there.
    missingId: {
      id = 2131296337;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296340;
      LinearLayout leftSection = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (leftSection == null) {
        break missingId;
      }

      id = 2131296406;
      LinearLayout rightSection = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rightSection == null) {
        break missingId;
      }

      id = 2131296422;
      RelativeLayout actionContainer = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = 2131296543;
      ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296589;
      LinearLayout searchSection = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (searchSection == null) {
        break missingId;
      }

      id = 2131296602;
      FadingEdgeLayout fadingEdgeContainer =
          (FadingEdgeLayout) ViewFinder.findChildViewById(rootView, id);
      if (fadingEdgeContainer == null) {
        break missingId;
      }

      id = 2131296610;
      Button actionButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root doubles as headerContainer, so it has no id step and cannot trigger the
      // missing-view error.
      RelativeLayout headerContainer = (RelativeLayout) rootView;

      // The same id also appears in ListLayoutBinding. Lookups search only under this rootView, so
      // the two trees do not collide.
      id = 2131296735;
      RecyclerView recyclerList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131296878;
      TextView captionText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131296939;
      ImageButton firstIconButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (firstIconButton == null) {
        break missingId;
      }

      id = 2131296983;
      ImageButton secondIconButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (secondIconButton == null) {
        break missingId;
      }

      id = 2131296984;
      ImageButton thirdIconButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (thirdIconButton == null) {
        break missingId;
      }

      id = 2131296985;
      ImageButton fourthIconButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (fourthIconButton == null) {
        break missingId;
      }

      id = 2131296986;
      ImageButton fifthIconButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (fifthIconButton == null) {
        break missingId;
      }

      id = 2131296987;
      ImageButton sixthIconButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (sixthIconButton == null) {
        break missingId;
      }

      id = 2131297003;
      TextView counterText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      return new HeaderLayoutBinding((RelativeLayout) rootView, titleText, leftSection,
          rightSection, actionContainer, backButton, searchSection, fadingEdgeContainer,
          actionButton, headerContainer, recyclerList, captionText, firstIconButton,
          secondIconButton, thirdIconButton, fourthIconButton, fifthIconButton, sixthIconButton,
          counterText);
    }
    // Resolving the name may itself throw Resources.NotFoundException for an id the resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so no caller gets a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
