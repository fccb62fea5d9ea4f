/*
 * Binds the verify_code layout: a CodeEditText, resend and verify TextViews and a progress bar,
 * under a LinearLayout root. bind finds the four views by id and builds the binding, or throws
 * NullPointerException naming the first missing view. inflate loads the layout and feeds its root
 * to bind. FragmentChangeEmailBinding.bind also calls bind on its nested verify_code_root view.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.framework.common.widgets.CodeEditText;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class VerifyCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CodeEditText editEmailCode;
  public final TextView txtVerifyCodeResend;
  public final TextView txtVerify;
  public final ProgressBar continueLoadingProgress;

  private VerifyCodeBinding(LinearLayout rootView, CodeEditText editEmailCode, TextView txtVerifyCodeResend, TextView txtVerify, ProgressBar continueLoadingProgress) {
    this.rootView = rootView;
    this.editEmailCode = editEmailCode;
    this.txtVerifyCodeResend = txtVerifyCodeResend;
    this.txtVerify = txtVerify;
    this.continueLoadingProgress = continueLoadingProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static VerifyCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VerifyCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VerifyCodeBinding bind(View rootView) {
    int id;
    missingId: {
      // The CodeEditText is looked up like the platform views, since findViewById is generic over
      // the result type. A view of another type with this id throws ClassCastException.
      id = R.id.edit_email_code;
      CodeEditText editEmailCode = rootView.findViewById(id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.txt_verify_code_resend;
      TextView txtVerifyCodeResend = rootView.findViewById(id);
      if (txtVerifyCodeResend == null) {
        break missingId;
      }

      id = R.id.txt_verify;
      TextView txtVerify = rootView.findViewById(id);
      if (txtVerify == null) {
        break missingId;
      }

      id = R.id.continue_loading_progress;
      ProgressBar continueLoadingProgress = rootView.findViewById(id);
      if (continueLoadingProgress == null) {
        break missingId;
      }

      // When reached through FragmentChangeEmailBinding, rootView is the nested verify_code_root
      // view, so that view too must be a LinearLayout.
      return new VerifyCodeBinding((LinearLayout) rootView, editEmailCode, txtVerifyCodeResend, txtVerify, continueLoadingProgress);
    }
    // Reached only by a break, with id on the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
