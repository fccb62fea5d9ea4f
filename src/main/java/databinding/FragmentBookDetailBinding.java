/*
 * Binds fragment_book_detail: a LinearLayout root holding a toolbar, an EpoxyRecyclerView list and
 * two buttons. inflate creates the tree and bind resolves the four views in field order, so the
 * list and buttons can be wired up through public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.lemonovel.app.R;

public final class FragmentBookDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  /**
   * Typed as EpoxyRecyclerView, so the layout must declare that class or a subclass for the
   * assignment in bind to succeed.
   */
  public final EpoxyRecyclerView detailList;

  public final Button detailAddLibrary;

  public final Button detailRead;

  private FragmentBookDetailBinding(LinearLayout rootView, Toolbar toolbar, EpoxyRecyclerView detailList, Button detailAddLibrary, Button detailRead) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.detailList = detailList;
    this.detailAddLibrary = detailAddLibrary;
    this.detailRead = detailRead;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers without a container, so the root must be attached elsewhere
   * before it is shown.
   */
  public static FragmentBookDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBookDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBookDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.detail_list;
      EpoxyRecyclerView detailList = rootView.findViewById(id);
      if (detailList == null) {
        break missingId;
      }

      // A null result breaks out before the remaining lookups, so detail_read is never searched
      // when this one fails.
      id = R.id.detail_add_library;
      Button detailAddLibrary = rootView.findViewById(id);
      if (detailAddLibrary == null) {
        break missingId;
      }

      id = R.id.detail_read;
      Button detailRead = rootView.findViewById(id);
      if (detailRead == null) {
        break missingId;
      }

      // The lookups do not check the root's type, so the root must be a LinearLayout or this cast
      // throws.
      return new FragmentBookDetailBinding((LinearLayout) rootView, toolbar, detailList, detailAddLibrary, detailRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
