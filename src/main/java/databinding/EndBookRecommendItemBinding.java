/*
 * Connects the end_book_recommend_item layout to code: inflate builds the view tree, optionally
 * attaches it to a parent, and passes the root to bind, which finds seven child views by id and
 * keeps them in final public fields. bind can also be called directly on a root inflated
 * elsewhere. Each child is required, and the first one not found ends the search with an exception
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import app.framework.common.widgets.LangTextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class EndBookRecommendItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView bookAvatar;
  public final TextView bookName;
  public final TextView bookIntro;
  public final RatingBar ratingBar;
  public final LinearLayout tagLayout;
  public final TextView tagBackground;
  public final LangTextView tagIntro;

  private EndBookRecommendItemBinding(LinearLayout rootView, ImageView bookAvatar, TextView bookName, TextView bookIntro, RatingBar ratingBar, LinearLayout tagLayout, TextView tagBackground, LangTextView tagIntro) {
    this.rootView = rootView;
    this.bookAvatar = bookAvatar;
    this.bookName = bookName;
    this.bookIntro = bookIntro;
    this.ratingBar = ratingBar;
    this.tagLayout = tagLayout;
    this.tagBackground = tagBackground;
    this.tagIntro = tagIntro;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no layout params from a container and stays unattached.
   */
  public static EndBookRecommendItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EndBookRecommendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so bind receives the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.end_book_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EndBookRecommendItemBinding bind(View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id holding the missing view's id for
    // the message below.
    missingId: {
      id = R.id.book_avatar;
      ImageView bookAvatar = rootView.findViewById(id);
      if (bookAvatar == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_intro;
      TextView bookIntro = rootView.findViewById(id);
      if (bookIntro == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_background;
      TextView tagBackground = rootView.findViewById(id);
      if (tagBackground == null) {
        break missingId;
      }

      id = R.id.tag_intro;
      LangTextView tagIntro = rootView.findViewById(id);
      if (tagIntro == null) {
        break missingId;
      }

      return new EndBookRecommendItemBinding((LinearLayout) rootView, bookAvatar, bookName, bookIntro, ratingBar, tagLayout, tagBackground, tagIntro);
    }
    // getResourceName turns that int id into its full resource name, so a missing tag_intro, for
    // example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
