/*
 * Binds the history_dialog layout, whose LinearLayout root must contain a CheckBox with id
 * check_box. inflate builds the tree and hands it to bind, which throws a NullPointerException
 * naming that id if the CheckBox is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class HistoryDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox checkBox;

  private HistoryDialogBinding(LinearLayout rootView, CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HistoryDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistoryDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryDialogBinding bind(View rootView) {
    int id;
    // With a single required view, the block either returns the binding or falls through to the
    // error with id set to R.id.check_box.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      return new HistoryDialogBinding((LinearLayout) rootView, checkBox);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
