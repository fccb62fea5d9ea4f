/*
 * Binds fragment_genre to a LinearLayout root with two RecyclerViews and a FrameLayout. inflate
 * creates the tree and calls bind, which resolves the three views by id in field order and returns
 * a binding only when all are present.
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

public final class FragmentGenreBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The two RecyclerView fields come from different ids, so genreToTop and genrePageList always
   * refer to different views.
   */
  public final RecyclerView genreToTop;
  public final FrameLayout genreContent;
  public final RecyclerView genrePageList;

  private FragmentGenreBinding(LinearLayout rootView, RecyclerView genreToTop, FrameLayout genreContent, RecyclerView genrePageList) {
    this.rootView = rootView;
    this.genreToTop = genreToTop;
    this.genreContent = genreContent;
    this.genrePageList = genrePageList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGenreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGenreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGenreBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.genre_to_top;
      RecyclerView genreToTop = rootView.findViewById(id);
      if (genreToTop == null) {
        break missingId;
      }

      id = R.id.genre_content;
      FrameLayout genreContent = rootView.findViewById(id);
      if (genreContent == null) {
        break missingId;
      }

      id = R.id.genre_page_list;
      RecyclerView genrePageList = rootView.findViewById(id);
      if (genrePageList == null) {
        break missingId;
      }

      // All three lookups succeeded, so every public field of the new binding is non-null.
      return new FragmentGenreBinding((LinearLayout) rootView, genreToTop, genreContent, genrePageList);
    }
    // Reached when any of the three lookups fails, and id then holds the first id whose view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
