/*
 * Wraps one inflated layout with a RelativeLayout root and exposes its required children, among
 * them five star buttons, a RecyclerView and a FadingEdgeLayout, as typed final fields. inflate
 * inflates the layout resource and passes the root to bind, or a caller may call bind directly.
 * bind fetches each child through ViewFinder in a fixed sequence and builds the instance only when
 * none is null; otherwise it throws a NullPointerException naming the missing view's resource.
 * headerContainer is not a child but the root itself, the same object getRoot returns.
 */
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
  public final ImageButton saveButton;

  @NonNull
  public final LinearLayout ratingSection;

  @NonNull
  public final FadingEdgeLayout fadingEdgeContainer;

  @NonNull
  public final Button actionButton;

  /**
   * Assigned from the root view by bind rather than looked up, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageButton shareIconButton;

  /**
   * The five star buttons are separate lookups taken in order one to five; no array or loop groups
   * them, so handling them together means listing each field.
   */
  @NonNull
  public final ImageButton starButton1;

  @NonNull
  public final ImageButton starButton2;

  @NonNull
  public final ImageButton starButton3;

  @NonNull
  public final ImageButton starButton4;

  @NonNull
  public final ImageButton starButton5;

  @NonNull
  public final TextView counterText;

  /**
   * Private and reached only from bind once all lookups have succeeded. Parameters are positional
   * and several share a type, such as the five ImageButton stars, so reordering arguments would
   * compile and silently swap fields.
   */
  private HeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout leftSection, @NonNull LinearLayout rightSection,
      @NonNull RelativeLayout actionContainer, @NonNull ImageButton saveButton,
      @NonNull LinearLayout ratingSection, @NonNull FadingEdgeLayout fadingEdgeContainer,
      @NonNull Button actionButton, @NonNull RelativeLayout headerContainer,
      @NonNull RecyclerView recyclerList, @NonNull TextView captionText,
      @NonNull ImageButton shareIconButton, @NonNull ImageButton starButton1,
      @NonNull ImageButton starButton2, @NonNull ImageButton starButton3,
      @NonNull ImageButton starButton4, @NonNull ImageButton starButton5,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftSection = leftSection;
    this.rightSection = rightSection;
    this.actionContainer = actionContainer;
    this.saveButton = saveButton;
    this.ratingSection = ratingSection;
    this.fadingEdgeContainer = fadingEdgeContainer;
    this.actionButton = actionButton;
    this.headerContainer = headerContainer;
    this.recyclerList = recyclerList;
    this.captionText = captionText;
    this.shareIconButton = shareIconButton;
    this.starButton1 = starButton1;
    this.starButton2 = starButton2;
    this.starButton3 = starButton3;
    this.starButton4 = starButton4;
    this.starButton5 = starButton5;
    this.counterText = counterText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, adds the root to parent only when attachToParent is true, then
   * binds; parent must be non-null in that case because addView is called on it directly.
   */
  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while leaving the attachment
    // to the explicit addView.
    View root = inflater.inflate(2131492923, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; it is cast unchecked at the headerContainer assignment and
   * again in the constructor call, so any other root type throws ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null check breaks out of this block with id still set to the identifier just tried,
    // which the code after the block turns into the error message; lookups go in ascending
    // identifier order, so the smallest missing one is named.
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
      ImageButton saveButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131296589;
      LinearLayout ratingSection = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (ratingSection == null) {
        break missingId;
      }

      id = 2131296602;
      // FadingEdgeLayout comes from the imported fading-edge library, so the view with this
      // identifier must be that class or a subclass for the cast to succeed.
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

      // Sits between the actionButton and recyclerList lookups without changing id, since the root
      // itself cannot be missing.
      RelativeLayout headerContainer = (RelativeLayout) rootView;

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
      ImageButton shareIconButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (shareIconButton == null) {
        break missingId;
      }

      id = 2131296983;
      ImageButton starButton1 = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (starButton1 == null) {
        break missingId;
      }

      id = 2131296984;
      ImageButton starButton2 = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (starButton2 == null) {
        break missingId;
      }

      id = 2131296985;
      ImageButton starButton3 = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (starButton3 == null) {
        break missingId;
      }

      id = 2131296986;
      ImageButton starButton4 = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (starButton4 == null) {
        break missingId;
      }

      id = 2131296987;
      ImageButton starButton5 = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (starButton5 == null) {
        break missingId;
      }

      id = 2131297003;
      TextView counterText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // All arguments are non-null here; their order must match the constructor, with
      // headerContainer after actionButton and the stars in order one to five.
      return new HeaderLayoutBinding((RelativeLayout) rootView, titleText, leftSection,
          rightSection, actionContainer, saveButton, ratingSection, fadingEdgeContainer,
          actionButton, headerContainer, recyclerList, captionText, shareIconButton,
          starButton1, starButton2, starButton3, starButton4, starButton5,
          counterText);
    }
    // getResourceName gives the full package:type/entry name for the failed identifier, and itself
    // throws Resources.NotFoundException if the identifier is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
