/*
 * Binds the dialog_reader_more layout and exposes its single SwitchCompat. inflate builds the
 * detached tree, attaches it if asked, and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class DialogReaderMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat switchButton;

  private DialogReaderMoreBinding(LinearLayout rootView, SwitchCompat switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogReaderMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the returned binding's root is already in parent, and getRoot
   * gives that same attached view.
   */
  public static DialogReaderMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reader_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogReaderMoreBinding bind(View rootView) {
    int id;
    missingId: {
      // A null switch_button breaks to the throw below with id still set, so no binding is ever
      // returned without the switch.
      id = R.id.switch_button;
      SwitchCompat switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DialogReaderMoreBinding((LinearLayout) rootView, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
