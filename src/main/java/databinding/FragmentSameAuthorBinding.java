/*
 * Binds the fragment_same_author layout, whose root is itself a SwipeRefreshLayout containing a
 * RecyclerView list. inflate builds the tree and delegates to bind. bind requires both ids and
 * throws a NullPointerException naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentSameAuthorBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  /**
   * findViewById also matches the view it is called on, so if the root carries the
   * same_author_refresh id this field and rootView are the same object.
   */
  public final SwipeRefreshLayout sameAuthorRefresh;

  public final RecyclerView sameAuthorList;

  private FragmentSameAuthorBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout sameAuthorRefresh, RecyclerView sameAuthorList) {
    this.rootView = rootView;
    this.sameAuthorRefresh = sameAuthorRefresh;
    this.sameAuthorList = sameAuthorList;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentSameAuthorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSameAuthorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_same_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSameAuthorBinding bind(View rootView) {
    int id;
    missingId: {
      // same_author_refresh is checked first, so if both ids are absent the message names it
      // rather than same_author_list.
      id = R.id.same_author_refresh;
      SwipeRefreshLayout sameAuthorRefresh = rootView.findViewById(id);
      if (sameAuthorRefresh == null) {
        break missingId;
      }

      id = R.id.same_author_list;
      RecyclerView sameAuthorList = rootView.findViewById(id);
      if (sameAuthorList == null) {
        break missingId;
      }

      // The root is cast to SwipeRefreshLayout; a root of any other class throws here even when
      // both lookups succeeded.
      return new FragmentSameAuthorBinding((SwipeRefreshLayout) rootView, sameAuthorRefresh, sameAuthorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
