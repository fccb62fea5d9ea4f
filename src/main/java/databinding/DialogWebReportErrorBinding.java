/*
 * Binds the web report error dialog: a close text, an input field with a count text, a checkbox, a
 * screenshot image and a submit button. inflate builds the view tree and bind resolves the six
 * views in declaration order. The binding is created only when none of them is missing. It only
 * holds references and sets no listeners or values.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class DialogWebReportErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView reportClose;
  public final EditText reportErrorEditInput;
  public final TextView reportErrorCount;
  public final CheckBox webReportErrorCb;
  public final ImageView webReportScreenshot;
  public final Button submit;

  private DialogWebReportErrorBinding(LinearLayout rootView, TextView reportClose, EditText reportErrorEditInput, TextView reportErrorCount, CheckBox webReportErrorCb, ImageView webReportScreenshot, Button submit) {
    this.rootView = rootView;
    this.reportClose = reportClose;
    this.reportErrorEditInput = reportErrorEditInput;
    this.reportErrorCount = reportErrorCount;
    this.webReportErrorCb = webReportErrorCb;
    this.webReportScreenshot = webReportScreenshot;
    this.submit = submit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogWebReportErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view by itself; only the attachToParent branch adds the root to
   * parent, and it does so once.
   */
  public static DialogWebReportErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_web_report_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups run one after another and each failed check skips the rest, so the error
   * reports only the first gap even when several views are absent.
   */
  public static DialogWebReportErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.report_close;
      TextView reportClose = rootView.findViewById(id);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      EditText reportErrorEditInput = rootView.findViewById(id);
      if (reportErrorEditInput == null) {
        break missingId;
      }

      id = R.id.report_error_count;
      TextView reportErrorCount = rootView.findViewById(id);
      if (reportErrorCount == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      CheckBox webReportErrorCb = rootView.findViewById(id);
      if (webReportErrorCb == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView webReportScreenshot = rootView.findViewById(id);
      if (webReportScreenshot == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The constructor takes the views in lookup order. reportClose and reportErrorCount are both
      // TextViews, so swapping them would still compile.
      return new DialogWebReportErrorBinding((LinearLayout) rootView, reportClose, reportErrorEditInput, reportErrorCount, webReportErrorCb, webReportScreenshot, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
