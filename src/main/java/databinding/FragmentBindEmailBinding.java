/*
 * Binds fragment_bind_email, whose LinearLayout root holds a toolbar and three included
 * sub-layouts. bind finds the toolbar, then for each include finds its root view and passes it to
 * that sub-layout's own binding class, so callers reach the nested views through inputMailRoot,
 * verifyCodeRoot and setPwdRoot. All three nested bindings are created in the same pass, in field
 * order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentBindEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final InputEmailBinding inputMailRoot;
  public final VerifyCodeBinding verifyCodeRoot;
  public final SetPwdBinding setPwdRoot;

  private FragmentBindEmailBinding(LinearLayout rootView, Toolbar toolbar, InputEmailBinding inputMailRoot, VerifyCodeBinding verifyCodeRoot, SetPwdBinding setPwdRoot) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inputMailRoot = inputMailRoot;
    this.verifyCodeRoot = verifyCodeRoot;
    this.setPwdRoot = setPwdRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBindEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent adds only the outer root, because the included sub-layouts are already part of
   * the inflated tree.
   */
  public static FragmentBindEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBindEmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.input_mail_root;
      // Looked up as a plain View because the typed wrapper for the include comes from
      // InputEmailBinding, not from this class.
      View inputMailRoot = rootView.findViewById(id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // Runs before verify_code_root is searched, and an exception from this nested bind
      // propagates directly instead of going through the missingId path.
      InputEmailBinding binding_inputMailRoot = InputEmailBinding.bind(inputMailRoot);

      id = R.id.verify_code_root;
      View verifyCodeRoot = rootView.findViewById(id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyCodeBinding binding_verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = rootView.findViewById(id);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPwdBinding binding_setPwdRoot = SetPwdBinding.bind(setPwdRoot);

      return new FragmentBindEmailBinding((LinearLayout) rootView, toolbar, binding_inputMailRoot, binding_verifyCodeRoot, binding_setPwdRoot);
    }
    // Reports only the four ids searched in this method itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
