/*
 * Binds the item_ranking_list_book layout, a row with ranking number, book name and author
 * TextViews. inflate loads the row, adding it to the parent only when asked. bind finds the three
 * views by id and wraps them with the LinearLayout root. A missing view throws
 * NullPointerException with its resource name.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ItemRankingListBookBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView rankingNo;
  public final TextView bookName;
  public final TextView bookAuthor;

  private ItemRankingListBookBinding(LinearLayout rootView, TextView rankingNo, TextView bookName, TextView bookAuthor) {
    this.rootView = rootView;
    this.rankingNo = rankingNo;
    this.bookName = bookName;
    this.bookAuthor = bookAuthor;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRankingListBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRankingListBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With a parent and a false flag, the parent still supplies layout params for the root while
    // attaching is left to the caller.
    View root = inflater.inflate(R.layout.item_ranking_list_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRankingListBookBinding bind(View rootView) {
    int id;
    missingId: {
      // A break from any of the three checks carries that check's id to the error path.
      id = R.id.ranking_no;
      TextView rankingNo = rootView.findViewById(id);
      if (rankingNo == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_author;
      TextView bookAuthor = rootView.findViewById(id);
      if (bookAuthor == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemRankingListBookBinding((LinearLayout) rootView, rankingNo, bookName, bookAuthor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
