/*
 * Binds the end_book_status_layout tree: inflate feeds the new root to bind, which resolves five
 * required child views in field order and returns a binding only when all exist. Callers then
 * reach the views through public final fields that stay fixed for the binding's life, so one
 * binding matches exactly one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class EndBookStatusLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView statusExplain;
  public final TextView descriptionExplain;
  public final LinearLayout authorFollow;
  public final ImageView followStateImage;
  public final TextView followStateText;

  private EndBookStatusLayoutBinding(LinearLayout rootView, TextView statusExplain, TextView descriptionExplain, LinearLayout authorFollow, ImageView followStateImage, TextView followStateText) {
    this.rootView = rootView;
    this.statusExplain = statusExplain;
    this.descriptionExplain = descriptionExplain;
    this.authorFollow = authorFollow;
    this.followStateImage = followStateImage;
    this.followStateText = followStateText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the caller adds getRoot()
   * to a container later.
   */
  public static EndBookStatusLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EndBookStatusLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_book_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EndBookStatusLayoutBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path without nested ifs.
    missingId: {
      id = R.id.status_explain;
      TextView statusExplain = rootView.findViewById(id);
      if (statusExplain == null) {
        break missingId;
      }

      id = R.id.description_explain;
      TextView descriptionExplain = rootView.findViewById(id);
      if (descriptionExplain == null) {
        break missingId;
      }

      // findViewById searches the root and all of its descendants, so authorFollow may sit at any
      // depth in the layout.
      id = R.id.author_follow;
      LinearLayout authorFollow = rootView.findViewById(id);
      if (authorFollow == null) {
        break missingId;
      }

      id = R.id.follow_state_image;
      ImageView followStateImage = rootView.findViewById(id);
      if (followStateImage == null) {
        break missingId;
      }

      id = R.id.follow_state_text;
      TextView followStateText = rootView.findViewById(id);
      if (followStateText == null) {
        break missingId;
      }

      return new EndBookStatusLayoutBinding((LinearLayout) rootView, statusExplain, descriptionExplain, authorFollow, followStateImage, followStateText);
    }
    // Only reached by a break, and id then holds the first id, in the order above, whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
