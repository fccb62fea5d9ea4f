/*
 * Holds the views of a notice tips dialog: a CheckBox and two Buttons under a LinearLayout root.
 * inflate builds the dialog content from its layout and calls bind. bind finds the three views by
 * ID and throws NullPointerException naming the first one missing, so a returned binding always
 * has all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class NoticeTipsDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A CheckBox, so its checked state is read through the CheckBox API.
   */
  public final CheckBox noticeCheck;
  public final Button confirmButton;
  public final Button settingsButton;

  private NoticeTipsDialogBinding(LinearLayout rootView, CheckBox noticeCheck, Button confirmButton, Button settingsButton) {
    this.rootView = rootView;
    this.noticeCheck = noticeCheck;
    this.confirmButton = confirmButton;
    this.settingsButton = settingsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoticeTipsDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoticeTipsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true.
    View root = inflater.inflate(R.layout.notice_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeTipsDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing every view reports notice_check.
      id = R.id.notice_check;
      CheckBox noticeCheck = rootView.findViewById(id);
      if (noticeCheck == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new NoticeTipsDialogBinding((LinearLayout) rootView, noticeCheck, confirmButton, settingsButton);
    }
    // The resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
