/*
 * Binds the fragment_library layout, which holds a toolbar, search field, book list, state area,
 * folder panel and an edit bar. Unlike the other bindings, nothing here checks the ids: the
 * constructor stores each findViewById result as it is, so any field can be null when its view is
 * absent from the inflated tree. The only inflate entry takes a parent and an attach flag; bind
 * does nothing but cast the root and run those lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentLibraryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView librarySearch;

  public final RecyclerView bookList;

  public final FrameLayout stateView;

  public final View bgFolderView;

  public final LinearLayout folderPanel;

  public final TextView folderIndicator;

  public final RecyclerView folderRv;

  public final LinearLayout editLayout;

  public final TextView editCount;

  public final TextView editMove;

  public final TextView editDelete;

  /**
   * All twelve lookups run against the same root, and none throws on a missing id; callers must
   * null-check a field before use if the layout might lack it.
   */
  private FragmentLibraryBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.librarySearch = rootView.findViewById(R.id.library_search);
    this.bookList = rootView.findViewById(R.id.book_list);
    this.stateView = rootView.findViewById(R.id.state_view);
    this.bgFolderView = rootView.findViewById(R.id.bg_folder_view);
    this.folderPanel = rootView.findViewById(R.id.folder_panel);
    this.folderIndicator = rootView.findViewById(R.id.folder_indicator);
    this.folderRv = rootView.findViewById(R.id.folder_rv);
    this.editLayout = rootView.findViewById(R.id.edit_layout);
    this.editCount = rootView.findViewById(R.id.edit_count);
    this.editMove = rootView.findViewById(R.id.edit_move);
    this.editDelete = rootView.findViewById(R.id.edit_delete);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent works only with attachToParent false, since the root is added to parent by hand.
   */
  public static FragmentLibraryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLibraryBinding bind(View rootView) {
    // The cast is the only check made: a root that is not a LinearLayout throws
    // ClassCastException, and missing children go unreported.
    return new FragmentLibraryBinding((LinearLayout) rootView);
  }
}
