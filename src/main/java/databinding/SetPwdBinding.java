/*
 * Binds the set-password layout: a container, the password EditText, the next Button and a
 * ProgressBar, all under a LinearLayout root. Callers get a binding from inflate or by calling
 * bind on an existing view. Either way bind looks up all four ids in a fixed order and returns
 * only when every one is present.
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

public final class SetPwdBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout pwdContainer;
  public final EditText editPwd;
  public final Button nextButton;
  public final ProgressBar completeLoadingProgress;

  private SetPwdBinding(LinearLayout rootView, LinearLayout pwdContainer, EditText editPwd, Button nextButton, ProgressBar completeLoadingProgress) {
    this.rootView = rootView;
    this.pwdContainer = pwdContainer;
    this.editPwd = editPwd;
    this.nextButton = nextButton;
    this.completeLoadingProgress = completeLoadingProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SetPwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SetPwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so how deeply a view is nested in the
   * layout does not matter to these lookups.
   */
  public static SetPwdBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pwd_container;
      LinearLayout pwdContainer = rootView.findViewById(id);
      if (pwdContainer == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.complete_loading_progress;
      ProgressBar completeLoadingProgress = rootView.findViewById(id);
      if (completeLoadingProgress == null) {
        break missingId;
      }

      return new SetPwdBinding((LinearLayout) rootView, pwdContainer, editPwd, nextButton, completeLoadingProgress);
    }
    // This is reached only through a break, and id then holds the id whose lookup returned null,
    // for example complete_loading_progress when the first three were found. getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
