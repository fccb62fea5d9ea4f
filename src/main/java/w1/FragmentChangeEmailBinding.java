/*
 * Binds the fragment_change_email layout, which holds a toolbar and two nested sub-layouts. bind
 * finds the toolbar, then finds input_mail_root and verify_code_root. It passes each to
 * ChangeEmailBinding.bind or VerifyCodeBinding.bind, so one object reaches the email form and the
 * code form. inflate loads the layout first and feeds its root to bind.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentChangeEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final ChangeEmailBinding inputMailRoot;
  public final VerifyCodeBinding verifyCodeRoot;

  private FragmentChangeEmailBinding(LinearLayout rootView, Toolbar toolbar, ChangeEmailBinding inputMailRoot, VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inputMailRoot = inputMailRoot;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChangeEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChangeEmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.input_mail_root;
      View inputMailRoot = rootView.findViewById(id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The nested bind runs before verify_code_root is looked up. A view missing inside the email
      // form throws from ChangeEmailBinding.bind with that inner view's name, not from this
      // method.
      ChangeEmailBinding binding_inputMailRoot = ChangeEmailBinding.bind(inputMailRoot);

      id = R.id.verify_code_root;
      View verifyCodeRoot = rootView.findViewById(id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      // The code form's own bind likewise throws for a missing inner view, before this binding is
      // built.
      VerifyCodeBinding binding_verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);

      // Both nested roots must themselves be LinearLayouts, since their bind methods cast them.
      return new FragmentChangeEmailBinding((LinearLayout) rootView, toolbar, binding_inputMailRoot, binding_verifyCodeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
