/*
 * Binds the book report dialog layout: a title, a radio group of reasons, a text for copying an
 * email, and a submit button. bind runs the four lookups in order, and inflate always goes through
 * bind, so a binding exists only when all four views are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class DialogBookReportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView reportTitle;

  public final RadioGroup reportReasons;

  public final TextView reportCopyEmail;

  public final Button reportSubmit;

  private DialogBookReportBinding(LinearLayout rootView, TextView reportTitle, RadioGroup reportReasons, TextView reportCopyEmail, Button reportSubmit) {
    this.rootView = rootView;
    this.reportTitle = reportTitle;
    this.reportReasons = reportReasons;
    this.reportCopyEmail = reportCopyEmail;
    this.reportSubmit = reportSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogBookReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the result stays detached and the caller adds it. With true, parent
   * must be non-null.
   */
  public static DialogBookReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_book_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBookReportBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups run in declaration order, so when several views are absent the error names the
      // earliest, starting with report_title.
      id = R.id.report_title;
      TextView reportTitle = rootView.findViewById(id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.report_reasons;
      RadioGroup reportReasons = rootView.findViewById(id);
      if (reportReasons == null) {
        break missingId;
      }

      id = R.id.report_copy_email;
      TextView reportCopyEmail = rootView.findViewById(id);
      if (reportCopyEmail == null) {
        break missingId;
      }

      id = R.id.report_submit;
      Button reportSubmit = rootView.findViewById(id);
      if (reportSubmit == null) {
        break missingId;
      }

      return new DialogBookReportBinding((LinearLayout) rootView, reportTitle, reportReasons, reportCopyEmail, reportSubmit);
    }
    // Reached only through a break, after which id holds the absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
