/*
 * Binds the dialog_unbind_confirm layout to three TextViews: the message, cancel and confirm
 * labels. inflate loads the layout and optionally adds it to a parent, then calls bind. bind finds
 * each view by id in order and builds the binding. It throws NullPointerException with the
 * resource name of the first view it cannot find.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class DialogUnbindConfirmBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvMessage;
  public final TextView tvCancel;
  public final TextView tvConfirm;

  private DialogUnbindConfirmBinding(LinearLayout rootView, TextView tvMessage, TextView tvCancel, TextView tvConfirm) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogUnbindConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUnbindConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unbind_confirm, parent, false);
    // The parent is used unchecked, so a true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUnbindConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run message, cancel, confirm. If several views are missing, only the first one is
      // reported.
      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new DialogUnbindConfirmBinding((LinearLayout) rootView, tvMessage, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
