/*
 * Binds the views of the reader payment dialog layout, whose root is a LinearLayout holding a
 * CheckBox and a StateLayout. Both inflate overloads end in bind. bind looks each view up by id
 * under the root and builds the binding only when all of them are found; otherwise it throws,
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import app.framework.common.widgets.StateLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ReaderPaymentDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox checkBox;
  public final StateLayout stateLayout;

  private ReaderPaymentDialogBinding(LinearLayout rootView, CheckBox checkBox, StateLayout stateLayout) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.stateLayout = stateLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ReaderPaymentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because it is added to. The inflater itself
   * never attaches, so a given parent only lends its layout params to the root.
   */
  public static ReaderPaymentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_payment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReaderPaymentDialogBinding bind(View rootView) {
    int id;
    // id keeps the last id tried, so a break lands with the missing one: if check_box is found but
    // state_layout is not, the message names state_layout.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      return new ReaderPaymentDialogBinding((LinearLayout) rootView, checkBox, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
