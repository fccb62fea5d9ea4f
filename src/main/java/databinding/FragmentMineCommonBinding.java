/*
 * Binds the fragment_mine_common layout: a LinearLayout root holding a Toolbar, a FrameLayout for
 * state, a ScrollChildSwipeRefreshLayout and a RecyclerView. inflate builds the tree and delegates
 * to bind, which requires all four ids. bind stops at the first id it cannot find and reports it
 * by resource name in a NullPointerException.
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

public final class FragmentMineCommonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final FrameLayout state;
  /**
   * The field named coordinator holds a ScrollChildSwipeRefreshLayout, matching the type it is
   * looked up as in bind.
   */
  public final ScrollChildSwipeRefreshLayout coordinator;
  public final RecyclerView recyclerView;

  private FragmentMineCommonBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout state, ScrollChildSwipeRefreshLayout coordinator, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.state = state;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMineCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMineCommonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMineCommonBinding bind(View rootView) {
    int id;
    // The ids are checked as toolbar, state, coordinator, then recycler_view; if several are
    // missing, only the first in that order is reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.state;
      FrameLayout state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.coordinator;
      // findViewById returns the found view with its type inferred from this variable; a view of
      // another class under this id fails with a ClassCastException, not the missing-id error.
      ScrollChildSwipeRefreshLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws even though all four children
      // were found.
      return new FragmentMineCommonBinding((LinearLayout) rootView, toolbar, state, coordinator, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
