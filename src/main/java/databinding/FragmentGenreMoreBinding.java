/*
 * Gives typed, ready-resolved references to the views of the fragment_genre_more layout, so a
 * screen can use them without repeated lookups. The inflate overloads build the view tree and pass
 * its root to bind. bind resolves every required child by id in a fixed order and wraps them in
 * one immutable object. The first id that cannot be found stops the lookup and is reported by
 * resource name in a NullPointerException.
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

public final class FragmentGenreMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout filterGroup;
  public final TextView filterText;
  public final TextView filterButton;
  public final FrameLayout genreMoreContent;
  public final RecyclerView genreMoreList;

  private FragmentGenreMoreBinding(LinearLayout rootView, LinearLayout filterGroup, TextView filterText, TextView filterButton, FrameLayout genreMoreContent, RecyclerView genreMoreList) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterText = filterText;
    this.filterButton = filterButton;
    this.genreMoreContent = genreMoreContent;
    this.genreMoreList = genreMoreList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGenreMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGenreMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The last argument is fixed to false, so parent only supplies layout params here; attaching
    // happens by hand below, so parent must be non-null whenever attachToParent is true or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_genre_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGenreMoreBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block with id still holding the id that failed;
    // reaching the return means all five views were found. Example: if filter_text is absent,
    // filter_group passes, id becomes R.id.filter_text, and the message names that resource.
    missingId: {
      id = R.id.filter_group;
      LinearLayout filterGroup = rootView.findViewById(id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filter_button;
      TextView filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.genre_more_content;
      FrameLayout genreMoreContent = rootView.findViewById(id);
      if (genreMoreContent == null) {
        break missingId;
      }

      id = R.id.genre_more_list;
      RecyclerView genreMoreList = rootView.findViewById(id);
      if (genreMoreList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type ends in a
      // ClassCastException rather than a missing-id error.
      return new FragmentGenreMoreBinding((LinearLayout) rootView, filterGroup, filterText, filterButton, genreMoreContent, genreMoreList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
