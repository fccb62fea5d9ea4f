/*
 * Holds the views of a filter panel: two FlowLayout groups for status and sort options, and reset,
 * submit and close buttons under a LinearLayout root. inflate builds the panel from the
 * filter_layout resource and calls bind. bind finds the five views by ID in a fixed order and
 * throws NullPointerException, naming the resource, for the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import elritix.io.component.widget.FlowLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class LayoutFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Container for the status filter options; what it lays out is set by the code that fills it.
   */
  public final FlowLayout filterStatus;
  public final FlowLayout filterSort;
  /**
   * The three buttons are found as separate IDs, and none of them is optional.
   */
  public final Button resetButton;
  public final Button submitButton;
  public final Button closeButton;

  private LayoutFilterBinding(LinearLayout rootView, FlowLayout filterStatus, FlowLayout filterSort, Button resetButton, Button submitButton, Button closeButton) {
    this.rootView = rootView;
    this.filterStatus = filterStatus;
    this.filterSort = filterSort;
    this.resetButton = resetButton;
    this.submitButton = submitButton;
    this.closeButton = closeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout resource here is filter_layout, not a name derived from this class, so renaming
    // the layout means changing this line.
    View root = inflater.inflate(R.layout.filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFilterBinding bind(View rootView) {
    int id;
    missingId: {
      // The order decides which ID the error names. If several views are missing, it names the
      // earliest in this sequence, for example filter_status before filter_sort.
      id = R.id.filter_status;
      FlowLayout filterStatus = rootView.findViewById(id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = rootView.findViewById(id);
      if (filterSort == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast requires a LinearLayout root.
      return new LayoutFilterBinding((LinearLayout) rootView, filterStatus, filterSort, resetButton, submitButton, closeButton);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
