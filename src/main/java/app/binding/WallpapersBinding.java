/*
 * Holds typed references to the 24 required views of the wallpapers layout, plus its root. inflate
 * creates the layout without attaching it, optionally adds it to parent, and hands the root to
 * bind. bind tries each id in turn inside one labeled block and records the id under test in a
 * local. It either returns a fully built binding or throws an exception naming the first id it
 * could not find. Callers reach every view through the public final fields, and the root
 * RelativeLayout through getRoot().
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import tirada.tarot.tarotmarsella.BlurView;
import tirada.tarot.tarotmarsella.R;
import tirada.tarot.tarotmarsella.RotateLoading;

/**
 * Views of wallpapers (the wallpapers and articles screens). Every field is non-null once bind()
 * returns.
 */
public final class WallpapersBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView titleText;

  /**
   * This is one of three separate RecyclerView fields, along with categoriesRecycler and
   * wallpapersRecycler. Each needs its own adapter and LayoutManager before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RotateLoading loadingView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final RelativeLayout gridLayout;

  @NonNull
  public final RecyclerView wallpapersRecycler;

  @NonNull
  public final RelativeLayout carouselLayout;

  /**
   * Typed as the library carousel class, so the layout must declare exactly that class under
   * carousel_recyclerview or the assignment in bind fails.
   */
  @NonNull
  public final CarouselRecyclerview carouselRecyclerview;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  /**
   * The field keeps the id's own name, wallpaperpan. Renaming the id in the layout also renames
   * this field and the R.id constant that bind uses.
   */
  @NonNull
  public final BlurView wallpaperpan;

  @NonNull
  public final LinearLayout firstOptionLayout;

  @NonNull
  public final ImageView firstOptionIcon;

  @NonNull
  public final LinearLayout secondOptionLayout;

  @NonNull
  public final ImageView secondOptionIcon;

  @NonNull
  public final ImageView firstPreviewImage;

  @NonNull
  public final ImageView secondPreviewImage;

  @NonNull
  public final LinearLayout previewButtons;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton setWallpaperButton;

  @NonNull
  public final RelativeLayout loadingOverlay;

  /**
   * Parameter order matches the argument list in bind. Many of the 24 views share a type, so
   * swapping two same-typed arguments would still compile; both lists must be kept in step.
   */
  private WallpapersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull RotateLoading loadingView, @NonNull RecyclerView categoriesRecycler,
      @NonNull RelativeLayout gridLayout, @NonNull RecyclerView wallpapersRecycler,
      @NonNull RelativeLayout carouselLayout, @NonNull CarouselRecyclerview carouselRecyclerview,
      @NonNull LinearLayout actionButton, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull BlurView wallpaperpan,
      @NonNull LinearLayout firstOptionLayout, @NonNull ImageView firstOptionIcon,
      @NonNull LinearLayout secondOptionLayout, @NonNull ImageView secondOptionIcon,
      @NonNull ImageView firstPreviewImage, @NonNull ImageView secondPreviewImage,
      @NonNull LinearLayout previewButtons, @NonNull ImageButton saveButton,
      @NonNull ImageButton closeButton, @NonNull ImageButton setWallpaperButton,
      @NonNull RelativeLayout loadingOverlay) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.categoriesRecycler = categoriesRecycler;
    this.gridLayout = gridLayout;
    this.wallpapersRecycler = wallpapersRecycler;
    this.carouselLayout = carouselLayout;
    this.carouselRecyclerview = carouselRecyclerview;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.wallpaperpan = wallpaperpan;
    this.firstOptionLayout = firstOptionLayout;
    this.firstOptionIcon = firstOptionIcon;
    this.secondOptionLayout = secondOptionLayout;
    this.secondOptionIcon = secondOptionIcon;
    this.firstPreviewImage = firstPreviewImage;
    this.secondPreviewImage = secondPreviewImage;
    this.previewButtons = previewButtons;
    this.saveButton = saveButton;
    this.closeButton = closeButton;
    this.setWallpaperButton = setWallpaperButton;
    this.loadingOverlay = loadingOverlay;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root instead of parent. The optional
    // addView afterwards attaches it, and bind gets the same root in both cases.
    View root = inflater.inflate(R.layout.wallpapers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first id the layout lacks.
   */
  @NonNull
  public static WallpapersBinding bind(@NonNull View rootView) {
    // Holds the id currently under test. When a lookup fails it still holds that id, and the throw
    // below uses it.
    int id;
    // Every failed lookup breaks to the code after this block. The only way out of the block
    // without throwing is the return at its end.
    missingId: {
      id = R.id.background_image;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // title_text is also an id in significado_res. R ids are app-wide, but each binding searches
      // only under its own root, so the two bindings do not clash.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById is generic, so the cast to each local's declared type happens at the
      // assignment. A layout view of a different class shows up here as a ClassCastException, not
      // as a compile error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The same type rule holds for the app's own view classes: the layout must declare a
      // RotateLoading under loading_view.
      RotateLoading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.categories_recycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      RelativeLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.wallpapers_recycler;
      RecyclerView wallpapersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wallpapersRecycler == null) {
        break missingId;
      }

      id = R.id.carousel_layout;
      RelativeLayout carouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayout == null) {
        break missingId;
      }

      id = R.id.carousel_recyclerview;
      CarouselRecyclerview carouselRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerview == null) {
        break missingId;
      }

      id = R.id.action_button;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.wallpaperpan;
      // The layout must declare a BlurView under wallpaperpan for this assignment to succeed.
      BlurView wallpaperpan = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperpan == null) {
        break missingId;
      }

      id = R.id.first_option_layout;
      LinearLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = R.id.first_option_icon;
      ImageView firstOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionIcon == null) {
        break missingId;
      }

      id = R.id.second_option_layout;
      LinearLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = R.id.second_option_icon;
      ImageView secondOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionIcon == null) {
        break missingId;
      }

      id = R.id.first_preview_image;
      ImageView firstPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (firstPreviewImage == null) {
        break missingId;
      }

      id = R.id.second_preview_image;
      ImageView secondPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (secondPreviewImage == null) {
        break missingId;
      }

      id = R.id.preview_buttons;
      LinearLayout previewButtons = ViewBindings.findChildViewById(rootView, id);
      if (previewButtons == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.set_wallpaper_button;
      ImageButton setWallpaperButton = ViewBindings.findChildViewById(rootView, id);
      if (setWallpaperButton == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 24 views exist, and the return below
      // runs.
      id = R.id.loading_overlay;
      RelativeLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout. The 24 views are passed
      // in the constructor's parameter order.
      return new WallpapersBinding((RelativeLayout) rootView, backgroundImage, titleText,
          recyclerView, loadingView, categoriesRecycler, gridLayout, wallpapersRecycler,
          carouselLayout, carouselRecyclerview, actionButton, actionIcon, actionText, wallpaperpan,
          firstOptionLayout, firstOptionIcon, secondOptionLayout, secondOptionIcon,
          firstPreviewImage, secondPreviewImage, previewButtons, saveButton, closeButton,
          setWallpaperButton, loadingOverlay);
    }
    // Lookups run in a fixed order, so only the earliest missing id is reported. For example, if
    // grid_layout and save_button were both missing, the message would name only grid_layout, and
    // save_button would surface once grid_layout exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
