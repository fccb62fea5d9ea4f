/*
 * Holds a ranking title row made of a left and a right TextView inside a LinearLayout root.
 * inflate builds the row and calls bind. bind finds left_title and then right_title, and reports
 * the first one missing by its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ItemRankingTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView leftTitle;
  public final TextView rightTitle;

  private ItemRankingTitleBinding(LinearLayout rootView, TextView leftTitle, TextView rightTitle) {
    this.rootView = rootView;
    this.leftTitle = leftTitle;
    this.rightTitle = rightTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRankingTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRankingTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; it is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_ranking_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRankingTitleBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order. If both views are missing, the error names left_title,
    // because the first failure ends the block.
    missingId: {
      id = R.id.left_title;
      TextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      return new ItemRankingTitleBinding((LinearLayout) rootView, leftTitle, rightTitle);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
