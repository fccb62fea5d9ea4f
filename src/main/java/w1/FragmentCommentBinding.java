/*
 * Binds the fragment_comment layout: an app bar with toolbar, a header and sort label, a
 * RecyclerView of comments, and an input field with its send button. inflate loads the layout and
 * hands the root to bind. bind looks up all seven views by id in layout order and keeps them, with
 * the LinearLayout root, as final fields. The first view it cannot find aborts with
 * NullPointerException.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.lemonovel.app.R;

public final class FragmentCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout commentAppBar;

  public final Toolbar commentToolbar;

  public final TextView commentHeader;

  public final TextView commentSortText;

  public final RecyclerView commentList;

  public final EditText commentInput;

  public final Button commentSend;

  /**
   * Private, so a binding exists only once bind has found every view, and no field is null
   * afterwards.
   */
  private FragmentCommentBinding(LinearLayout rootView, AppBarLayout commentAppBar, Toolbar commentToolbar, TextView commentHeader, TextView commentSortText, RecyclerView commentList, EditText commentInput, Button commentSend) {
    this.rootView = rootView;
    this.commentAppBar = commentAppBar;
    this.commentToolbar = commentToolbar;
    this.commentHeader = commentHeader;
    this.commentSortText = commentSortText;
    this.commentList = commentList;
    this.commentInput = commentInput;
    this.commentSend = commentSend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCommentBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is built without a container's layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static FragmentCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCommentBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it on the view that was not found.
      // For example, a missing comment_sort_text stops the search at the fourth lookup with id set
      // to R.id.comment_sort_text.
      id = R.id.comment_app_bar;
      AppBarLayout commentAppBar = rootView.findViewById(id);
      if (commentAppBar == null) {
        break missingId;
      }

      id = R.id.comment_toolbar;
      Toolbar commentToolbar = rootView.findViewById(id);
      if (commentToolbar == null) {
        break missingId;
      }

      id = R.id.comment_header;
      TextView commentHeader = rootView.findViewById(id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.comment_sort_text;
      TextView commentSortText = rootView.findViewById(id);
      if (commentSortText == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = rootView.findViewById(id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_send;
      Button commentSend = rootView.findViewById(id);
      if (commentSend == null) {
        break missingId;
      }

      // Any root type other than LinearLayout throws ClassCastException.
      return new FragmentCommentBinding((LinearLayout) rootView, commentAppBar, commentToolbar, commentHeader, commentSortText, commentList, commentInput, commentSend);
    }
    // getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
