/*
 * Binds fragment_book_index to a LinearLayout root with an indexToolbar and an indexList
 * RecyclerView. bind finds the two views in that order, and inflate creates the tree and calls
 * bind, optionally attaching the root first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentBookIndexBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound from R.id.index_toolbar, not from the R.id.toolbar the other toolbar bindings use, so a
   * lookup of R.id.toolbar will not find it here.
   */
  public final Toolbar indexToolbar;

  public final RecyclerView indexList;

  private FragmentBookIndexBinding(LinearLayout rootView, Toolbar indexToolbar, RecyclerView indexList) {
    this.rootView = rootView;
    this.indexToolbar = indexToolbar;
    this.indexList = indexList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentBookIndexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBookIndexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookIndexBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.index_toolbar;
      Toolbar indexToolbar = rootView.findViewById(id);
      if (indexToolbar == null) {
        break missingId;
      }

      id = R.id.index_list;
      RecyclerView indexList = rootView.findViewById(id);
      if (indexList == null) {
        break missingId;
      }

      // Both lookups succeeded, and this class configures neither view.
      return new FragmentBookIndexBinding((LinearLayout) rootView, indexToolbar, indexList);
    }
    // If index_toolbar is absent, index_list is never checked, and only the first id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
