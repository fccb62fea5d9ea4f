/*
 * Binds the end_book_coupon_item layout: a book image, the book name, the coupon text and a share
 * text. inflate builds the item view and bind resolves the four children. bind returns the
 * binding, or throws with the first missing ID.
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

public final class EndBookCouponItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView bookAvatar;
  public final TextView bookName;
  public final TextView couponContent;
  public final TextView share;

  private EndBookCouponItemBinding(LinearLayout rootView, ImageView bookAvatar, TextView bookName, TextView couponContent, TextView share) {
    this.rootView = rootView;
    this.bookAvatar = bookAvatar;
    this.bookName = bookName;
    this.couponContent = couponContent;
    this.share = share;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EndBookCouponItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the item take that parent's layout parameters without being attached.
   * Pass attachToParent as true only with a non-null parent.
   */
  public static EndBookCouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_book_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EndBookCouponItemBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so the throw after the block can always name the view that
    // failed.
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

      id = R.id.coupon_content;
      TextView couponContent = rootView.findViewById(id);
      if (couponContent == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root is cast to LinearLayout here.
      return new EndBookCouponItemBinding((LinearLayout) rootView, bookAvatar, bookName, couponContent, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name; for example, it ends in id/share when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
