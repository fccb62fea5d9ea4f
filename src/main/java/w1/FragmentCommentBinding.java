package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentCommentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView commentSortText;

  private FragmentCommentBinding(LinearLayout rootView, TextView commentSortText) {
    this.rootView = rootView;
    this.commentSortText = commentSortText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCommentBinding inflate(LayoutInflater inflater) {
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
      id = R.id.comment_sort_text;
      TextView commentSortText = rootView.findViewById(id);
      if (commentSortText == null) {
        break missingId;
      }

      return new FragmentCommentBinding((LinearLayout) rootView, commentSortText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
