/*
 * Gives typed access to the views of the change_email layout. inflate loads that layout and hands
 * its root to bind. bind looks up nine required views by id, in layout order, and passes them to
 * the private constructor. The constructor stores them with four second names for the
 * current-email field, the new-email field, the send-code frame and its label. getRoot returns the
 * LinearLayout root. bind throws when a view is missing or the root is not a LinearLayout.
 */
package w1;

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

public final class ChangeEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtUserEmail;
  public final LinearLayout emailEditLayout;
  public final EditText editCurrentEmail;
  public final EditText editNewEmail;
  public final FrameLayout btnSendCode;
  public final TextView txtSendCode;
  public final ProgressBar emailLoadingProgress;
  public final LinearLayout oldEmailLayout;
  public final LinearLayout newEmailLayout;

  /** The same views as editCurrentEmail, editNewEmail, btnSendCode and txtSendCode. */
  public final EditText oldEmailInput;
  public final EditText newEmailInput;
  public final FrameLayout sendCodeButton;
  public final TextView sendCodeText;

  /**
   * Called only from bind, after every lookup succeeded, so no field it sets is null. The four
   * alias fields take the same objects and make no lookups of their own.
   */
  private ChangeEmailBinding(LinearLayout rootView, TextView txtUserEmail, LinearLayout emailEditLayout, EditText editCurrentEmail, EditText editNewEmail, FrameLayout btnSendCode, TextView txtSendCode, ProgressBar emailLoadingProgress, LinearLayout oldEmailLayout, LinearLayout newEmailLayout) {
    this.rootView = rootView;
    this.txtUserEmail = txtUserEmail;
    this.emailEditLayout = emailEditLayout;
    this.editCurrentEmail = editCurrentEmail;
    this.editNewEmail = editNewEmail;
    this.btnSendCode = btnSendCode;
    this.txtSendCode = txtSendCode;
    this.emailLoadingProgress = emailLoadingProgress;
    this.oldEmailLayout = oldEmailLayout;
    this.newEmailLayout = newEmailLayout;
    // oldEmailInput and editCurrentEmail hold one EditText, so text or listeners set through
    // either name reach the same field. The same holds for the other three pairs.
    this.oldEmailInput = editCurrentEmail;
    this.newEmailInput = editNewEmail;
    this.sendCodeButton = btnSendCode;
    this.sendCodeText = txtSendCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached; the caller
   * places it.
   */
  public static ChangeEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's own root, not the parent.
    // The root is added by hand below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangeEmailBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error with id still holding
    // the missing resource. For example, if edit_new_email is absent, the block exits at the
    // fourth lookup with id equal to R.id.edit_new_email.
    missingId: {
      id = R.id.txt_user_email;
      TextView txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.email_edit_layout;
      LinearLayout emailEditLayout = rootView.findViewById(id);
      if (emailEditLayout == null) {
        break missingId;
      }

      id = R.id.edit_current_email;
      EditText editCurrentEmail = rootView.findViewById(id);
      if (editCurrentEmail == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      EditText editNewEmail = rootView.findViewById(id);
      if (editNewEmail == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      FrameLayout btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.txt_send_code;
      TextView txtSendCode = rootView.findViewById(id);
      if (txtSendCode == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = rootView.findViewById(id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.old_email_layout;
      LinearLayout oldEmailLayout = rootView.findViewById(id);
      if (oldEmailLayout == null) {
        break missingId;
      }

      id = R.id.new_email_layout;
      LinearLayout newEmailLayout = rootView.findViewById(id);
      if (newEmailLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ChangeEmailBinding((LinearLayout) rootView, txtUserEmail, emailEditLayout, editCurrentEmail, editNewEmail, btnSendCode, txtSendCode, emailLoadingProgress, oldEmailLayout, newEmailLayout);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
