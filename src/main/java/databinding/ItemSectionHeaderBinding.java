/*
 * Holds a section header with a title and a "more" TextView under a LinearLayout root. bind looks
 * up section_title and then section_more and builds the binding only when both exist. Otherwise it
 * throws, naming the first missing ID. inflate creates the header from its layout and then calls
 * bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ItemSectionHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView sectionTitle;
  public final TextView sectionMore;

  private ItemSectionHeaderBinding(LinearLayout rootView, TextView sectionTitle, TextView sectionMore) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
    this.sectionMore = sectionMore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params on the root, and the optional addView
    // then attaches it.
    View root = inflater.inflate(R.layout.item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSectionHeaderBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this labelled block; id still holds the failed ID for the
    // message below.
    missingId: {
      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.section_more;
      TextView sectionMore = rootView.findViewById(id);
      if (sectionMore == null) {
        break missingId;
      }

      // The cast requires the header layout's root to be a LinearLayout.
      return new ItemSectionHeaderBinding((LinearLayout) rootView, sectionTitle, sectionMore);
    }
    // Builds the error text from the resource name, so the log shows which entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
