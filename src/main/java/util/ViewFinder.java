package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a binding's child views by id: androidx's ViewBindings.findChildViewById. */
public final class ViewFinder {
  /**
   * Not instantiable: the class only holds the static lookup.
   */
  private ViewFinder() {
  }

  /**
   * T is inferred and unchecked, so a wrong view class fails only where the result is assigned.
   */
  public static <T extends View> T findChildViewById(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
