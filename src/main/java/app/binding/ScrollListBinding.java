/*
 * Wraps a layout with a RelativeLayout root and exposes its ScrollView and RecyclerView children;
 * inflate inflates and delegates to bind, which throws a NullPointerException naming the first
 * child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import util.ViewFinder;

public final class ScrollListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final RecyclerView recyclerList;

  private ScrollListBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView scrollContainer,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.recyclerList = recyclerList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the root is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(2131492925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the identifier that failed; the scroll view is checked first, so it
    // is the one named when both are missing.
    missingId: {
      id = 2131296688;
      ScrollView scrollContainer = (ScrollView) ViewFinder.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131296736;
      RecyclerView recyclerList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root is cast unchecked here, so a root that is not a RelativeLayout throws
      // ClassCastException after both children are found.
      return new ScrollListBinding((RelativeLayout) rootView, scrollContainer, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
