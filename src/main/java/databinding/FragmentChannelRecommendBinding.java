/*
 * Binds fragment_channel_recommend: a FrameLayout root with a SwipeRefreshLayout and a
 * RecyclerView. inflate creates the tree, and bind finds both views by id in that order and
 * returns a binding whose root is typed FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentChannelRecommendBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Both the refresh container and the list are exposed, so a caller can reach either without
   * another findViewById.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView recyclerView;

  private FragmentChannelRecommendBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentChannelRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChannelRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channel_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChannelRecommendBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // findViewById searches through every level below the root, so recycler_view is found even
      // when it is nested inside the SwipeRefreshLayout.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast relies on the root being a FrameLayout, and bind on any other root type throws
      // ClassCastException.
      return new FragmentChannelRecommendBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
