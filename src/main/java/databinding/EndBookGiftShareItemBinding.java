/*
 * Binds the end_book_gift_share_item layout, which has three share texts with the IDs facebook,
 * whatsapp and twitter. inflate creates the row, and bind resolves the texts in that order before
 * it builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class EndBookGiftShareItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView facebook;
  public final TextView whatsapp;
  public final TextView twitter;

  private EndBookGiftShareItemBinding(LinearLayout rootView, TextView facebook, TextView whatsapp, TextView twitter) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.whatsapp = whatsapp;
    this.twitter = twitter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EndBookGiftShareItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new view and returns a new binding; calling it again builds a separate
   * tree.
   */
  public static EndBookGiftShareItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.end_book_gift_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EndBookGiftShareItemBinding bind(View rootView) {
    int id;
    // For example, a missing whatsapp view leaves id at R.id.whatsapp and jumps past the
    // constructor to the throw.
    missingId: {
      id = R.id.facebook;
      TextView facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      TextView whatsapp = rootView.findViewById(id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.twitter;
      TextView twitter = rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      // The three fields are final public views, held for the binding's lifetime.
      return new EndBookGiftShareItemBinding((LinearLayout) rootView, facebook, whatsapp, twitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
