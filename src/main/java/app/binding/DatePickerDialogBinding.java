/*
 * Gives typed references to the views of the date picker dialog layout, so callers need no lookups
 * of their own. inflate builds the tree from R.layout.date_picker_dialog, adds it to the parent
 * only on request, and passes the root to bind. bind checks the seven required children in a fixed
 * order. It either returns a fully populated instance or throws, naming the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tirada.tarot.tarotmarsella.R;
import util.ViewFinder;

public final class DatePickerDialogBinding {
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RelativeLayout contentLayout;

  public final DatePicker datePicker;

  public final Button confirmButton;

  public final Button cancelButton;

  public final TextView messageText;

  private DatePickerDialogBinding(RelativeLayout rootView, TextView titleText,
      TextView subtitleText, RelativeLayout contentLayout,
      DatePicker datePicker, Button confirmButton, Button cancelButton,
      TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.datePicker = datePicker;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DatePickerDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, only done through addView below. Passing parent
    // still lets the inflater build layout parameters from it. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerDialogBinding bind(View rootView) {
    int id;
    // The labeled block is the single failure exit. Each null result breaks out while id still
    // holds the ID just tried. For example, if title_text is found but subtitle_text is not, id
    // equals R.id.subtitle_text at the break and the five later views are never looked up.
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = (DatePicker) ViewFinder.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all seven lookups were non-null. The root cast throws ClassCastException
      // if the given view is not a RelativeLayout.
      return new DatePickerDialogBinding((RelativeLayout) rootView, titleText, subtitleText,
          contentLayout, datePicker, confirmButton, cancelButton, messageText);
    }
    // Turns the numeric ID left in id into its full resource name, so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
