/*
 * Binds the retain-confirm dialog layout, a LinearLayout root with cancel and confirm Buttons.
 * bind checks btn_cancel and then btn_confirm, and the first lookup that returns null decides
 * which id the thrown message names. inflate is layout inflation plus an optional addView before
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class RetainConfirmBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;
  public final Button btnConfirm;

  private RetainConfirmBinding(LinearLayout rootView, Button btnCancel, Button btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RetainConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false still lets the inflater size the root from the
   * parent's layout params while leaving the adding to the caller. attachToParent true with a null
   * parent fails at addView.
   */
  public static RetainConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_retain_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RetainConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new RetainConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
