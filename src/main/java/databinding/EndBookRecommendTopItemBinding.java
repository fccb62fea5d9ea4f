/*
 * Holds the end_book_recommend_top_item views: a FrameLayout root with a cardView and a bookAvatar
 * found inside it. inflate creates the tree and calls bind, and bind checks both ids in order and
 * either returns the binding or throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class EndBookRecommendTopItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView cardView;
  public final ImageView bookAvatar;

  private EndBookRecommendTopItemBinding(FrameLayout rootView, CardView cardView, ImageView bookAvatar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.bookAvatar = bookAvatar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EndBookRecommendTopItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EndBookRecommendTopItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_book_recommend_top_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EndBookRecommendTopItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Searched only after cardView was found, so if both are absent only card_view is named in
      // the error.
      id = R.id.book_avatar;
      ImageView bookAvatar = rootView.findViewById(id);
      if (bookAvatar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout, and any other root type throws
      // ClassCastException.
      return new EndBookRecommendTopItemBinding((FrameLayout) rootView, cardView, bookAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
