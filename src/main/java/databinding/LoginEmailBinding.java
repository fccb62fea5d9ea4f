/*
 * Holds the email login layout, which exposes one EditText under a LinearLayout root. inflate
 * builds it and calls bind. bind finds input_email and throws NullPointerException with the
 * resource name if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class LoginEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText inputEmail;

  private LoginEmailBinding(LinearLayout rootView, EditText inputEmail) {
    this.rootView = rootView;
    this.inputEmail = inputEmail;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, only later when attachToParent is true.
    View root = inflater.inflate(R.layout.login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginEmailBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the only required view; if it is missing, the block breaks at once with id set to
      // input_email.
      id = R.id.input_email;
      EditText inputEmail = rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LoginEmailBinding((LinearLayout) rootView, inputEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
