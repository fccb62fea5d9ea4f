/*
 * Binds the fragment_ranking layout: a LinearLayout root with a RecyclerView of tabs, a
 * FrameLayout content area and a second RecyclerView for the list. inflate builds the tree and
 * delegates to bind, which requires all three ids. bind looks them up in a fixed order and throws
 * a NullPointerException naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentRankingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rankingTabList;
  public final FrameLayout rankingContent;
  public final RecyclerView rankingList;

  private FragmentRankingBinding(LinearLayout rootView, RecyclerView rankingTabList, FrameLayout rankingContent, RecyclerView rankingList) {
    this.rootView = rootView;
    this.rankingTabList = rankingTabList;
    this.rankingContent = rankingContent;
    this.rankingList = rankingList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRankingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRankingBinding bind(View rootView) {
    int id;
    // Order is ranking_tab_list, ranking_content, ranking_list. Example: with ranking_content
    // absent, id stays R.id.ranking_content when the block is left, and ranking_list is never
    // looked up.
    missingId: {
      id = R.id.ranking_tab_list;
      RecyclerView rankingTabList = rootView.findViewById(id);
      if (rankingTabList == null) {
        break missingId;
      }

      id = R.id.ranking_content;
      FrameLayout rankingContent = rootView.findViewById(id);
      if (rankingContent == null) {
        break missingId;
      }

      id = R.id.ranking_list;
      RecyclerView rankingList = rootView.findViewById(id);
      if (rankingList == null) {
        break missingId;
      }

      // Both RecyclerView fields are separate lookups under different ids; the root must be a
      // LinearLayout for the cast to succeed.
      return new FragmentRankingBinding((LinearLayout) rootView, rankingTabList, rankingContent, rankingList);
    }
    // The message reuses id from the block, so it names the exact view that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
