/*
 * Binds the fragment_tag_book_list layout: a LinearLayout root with a title TextView, a
 * FrameLayout content area and a RecyclerView of books. inflate builds the tree and delegates to
 * bind. bind requires all three ids, checks them in order, and throws a NullPointerException
 * naming the first that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentTagBookListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tagTitle;
  public final FrameLayout tagContent;
  public final RecyclerView tagBookList;

  private FragmentTagBookListBinding(LinearLayout rootView, TextView tagTitle, FrameLayout tagContent, RecyclerView tagBookList) {
    this.rootView = rootView;
    this.tagTitle = tagTitle;
    this.tagContent = tagContent;
    this.tagBookList = tagBookList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTagBookListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation, so a null parent works only when attachToParent is false.
   */
  public static FragmentTagBookListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tag_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTagBookListBinding bind(View rootView) {
    int id;
    // Order is tag_title, tag_content, tag_book_list; a missing tag_title stops the lookup before
    // the other two ids are checked.
    missingId: {
      id = R.id.tag_title;
      TextView tagTitle = rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.tag_content;
      FrameLayout tagContent = rootView.findViewById(id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tag_book_list;
      RecyclerView tagBookList = rootView.findViewById(id);
      if (tagBookList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though all three views
      // were found.
      return new FragmentTagBookListBinding((LinearLayout) rootView, tagTitle, tagContent, tagBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
