/*
 * Holds the views of one book list row: name, author and intro text views, plus a LinearLayout for
 * tags. inflate builds the row from its layout and calls bind. bind finds the four children by ID
 * in that order and throws NullPointerException, naming the resource, at the first one that is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ItemBookListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView bookName;
  public final TextView bookAuthor;
  public final TextView bookIntro;
  public final LinearLayout bookTags;

  private ItemBookListBinding(LinearLayout rootView, TextView bookName, TextView bookAuthor, TextView bookIntro, LinearLayout bookTags) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.bookAuthor = bookAuthor;
    this.bookIntro = bookIntro;
    this.bookTags = bookTags;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBookListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBookListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. When attachToParent is false, the caller must add the root to a parent itself.
    View root = inflater.inflate(R.layout.item_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBookListBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and falls through to
    // the throw with id set to the missing view.
    missingId: {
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

      id = R.id.book_intro;
      TextView bookIntro = rootView.findViewById(id);
      if (bookIntro == null) {
        break missingId;
      }

      id = R.id.book_tags;
      LinearLayout bookTags = rootView.findViewById(id);
      if (bookTags == null) {
        break missingId;
      }

      // Reached only when all four views were found, so none of the public fields is ever null.
      return new ItemBookListBinding((LinearLayout) rootView, bookName, bookAuthor, bookIntro, bookTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
