/*
 * Holds the views of the email input row, which has an edit field, a clear label, a send-code
 * button with its text and a loading spinner. inflate builds the row from its layout and passes
 * the root to bind. bind looks up the five children by ID and stores them in final fields. It
 * stops at the first child that is missing and throws, so every binding it returns has all its
 * fields set. The edit field is stored under three field names that all point at one EditText.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class InputEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText editEmail;
  public final TextView clearText;
  public final FrameLayout sendCodeButton;
  public final TextView sendCodeText;
  public final ProgressBar emailLoadingProgress;

  /** The same view as editEmail, under the names other screens' clicks use. */
  public final EditText emailInput;
  /**
   * Holds the same EditText as editEmail and emailInput; no second input view exists.
   */
  public final EditText emailEdit;

  /**
   * Private, so bind is the only way to get an instance, and only bind has checked that every view
   * exists.
   */
  private InputEmailBinding(LinearLayout rootView, EditText editEmail, TextView clearText, FrameLayout sendCodeButton, TextView sendCodeText, ProgressBar emailLoadingProgress) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.clearText = clearText;
    this.sendCodeButton = sendCodeButton;
    this.sendCodeText = sendCodeText;
    this.emailLoadingProgress = emailLoadingProgress;
    // Both aliases take the editEmail argument, so text set or listeners added through any one
    // name act on the same widget.
    this.emailInput = editEmail;
    this.emailEdit = editEmail;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InputEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params for the root
    // from that parent, but leaves the root detached; it is added just below, and only when the
    // caller asks.
    View root = inflater.inflate(R.layout.input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputEmailBinding bind(View rootView) {
    // id keeps the last ID tried, so when a lookup fails and breaks out of the block, id still
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.clear_text;
      TextView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      FrameLayout sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.send_code_text;
      TextView sendCodeText = rootView.findViewById(id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = rootView.findViewById(id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast expects the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new InputEmailBinding((LinearLayout) rootView, editEmail, clearText, sendCodeButton, sendCodeText, emailLoadingProgress);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the message says which
    // view was missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
