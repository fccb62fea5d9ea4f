/*
 * Binds the fragment_top_fans layout: a LinearLayout root holding a close TextView and a
 * RecyclerView list. inflate builds the tree and passes it to bind. bind requires both ids and
 * throws a NullPointerException naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentTopFansBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView topFansClose;

  public final RecyclerView topFansList;

  private FragmentTopFansBinding(LinearLayout rootView, TextView topFansClose, RecyclerView topFansList) {
    this.rootView = rootView;
    this.topFansClose = topFansClose;
    this.topFansList = topFansList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTopFansBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand, so parent must be non-null whenever attachToParent is
   * true.
   */
  public static FragmentTopFansBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTopFansBinding bind(View rootView) {
    int id;
    // top_fans_close is checked before top_fans_list, so if both are absent the message names
    // top_fans_close.
    missingId: {
      id = R.id.top_fans_close;
      TextView topFansClose = rootView.findViewById(id);
      if (topFansClose == null) {
        break missingId;
      }

      id = R.id.top_fans_list;
      RecyclerView topFansList = rootView.findViewById(id);
      if (topFansList == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws at the
      // cast.
      return new FragmentTopFansBinding((LinearLayout) rootView, topFansClose, topFansList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
