/*
 * Binds the fragment_login_email layout, which has an email field with its login button and
 * progress bar, and a code section with its own field, button and progress bar. inflate builds the
 * tree and hands it to bind, which needs all seven ids to be present. The first missing id, in
 * lookup order, is reported by resource name in a NullPointerException. One found view is stored
 * under two field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentLoginEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText emailEdit;

  /** The same view as emailEdit. */
  public final EditText emailInput;
  public final Button loginButton;
  public final ProgressBar loginLoadingProgress;
  public final LinearLayout codeLayout;
  public final EditText codeEdit;
  public final Button codeLoginButton;
  public final ProgressBar codeLoadingProgress;

  private FragmentLoginEmailBinding(LinearLayout rootView, EditText emailEdit, Button loginButton, ProgressBar loginLoadingProgress, LinearLayout codeLayout, EditText codeEdit, Button codeLoginButton, ProgressBar codeLoadingProgress) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    // Both fields are filled from the single email_edit lookup, so text, listeners or visibility
    // set through either name act on the same widget.
    this.emailInput = emailEdit;
    this.loginButton = loginButton;
    this.loginLoadingProgress = loginLoadingProgress;
    this.codeLayout = codeLayout;
    this.codeEdit = codeEdit;
    this.codeLoginButton = codeLoginButton;
    this.codeLoadingProgress = codeLoadingProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLoginEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLoginEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginEmailBinding bind(View rootView) {
    int id;
    // Lookup order is email_edit, login_button, login_loading_progress, code_layout, code_edit,
    // code_login_button, code_loading_progress. Example: if only code_edit and code_login_button
    // are absent, id is R.id.code_edit when the block is left, so only that one is named.
    missingId: {
      id = R.id.email_edit;
      EditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = rootView.findViewById(id);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_edit;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.code_login_button;
      Button codeLoginButton = rootView.findViewById(id);
      if (codeLoginButton == null) {
        break missingId;
      }

      id = R.id.code_loading_progress;
      ProgressBar codeLoadingProgress = rootView.findViewById(id);
      if (codeLoadingProgress == null) {
        break missingId;
      }

      // Reached only after all seven views resolved; the root must be a LinearLayout for the cast
      // to pass.
      return new FragmentLoginEmailBinding((LinearLayout) rootView, emailEdit, loginButton, loginLoadingProgress, codeLayout, codeEdit, codeLoginButton, codeLoadingProgress);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
