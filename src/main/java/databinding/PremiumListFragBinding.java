/*
 * Holds the views of a premium list screen: a Toolbar, a FrameLayout status container, a
 * ScrollChildSwipeRefreshLayout and a RecyclerView under a LinearLayout root. inflate builds the
 * screen and calls bind. bind looks up the four views by ID in order and throws
 * NullPointerException, naming the resource, at the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class PremiumListFragBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final FrameLayout statusLayout;
  /**
   * Typed as ScrollChildSwipeRefreshLayout, so the layout must declare that class under
   * refresh_layout.
   */
  public final ScrollChildSwipeRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  private PremiumListFragBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout statusLayout, ScrollChildSwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statusLayout = statusLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PremiumListFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PremiumListFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, then attached only on request.
    View root = inflater.inflate(R.layout.premium_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PremiumListFragBinding bind(View rootView) {
    int id;
    missingId: {
      // The order is toolbar, status_layout, refresh_layout and recycler_view; the first missing
      // one is the one reported.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById casts to the declared type, so a view with this ID of another class fails
      // with ClassCastException rather than the missing-view message.
      ScrollChildSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four views were found, so the constructor receives no nulls. The cast requires a
      // LinearLayout root.
      return new PremiumListFragBinding((LinearLayout) rootView, toolbar, statusLayout, refreshLayout, recyclerView);
    }
    // Builds the message from the failed ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
