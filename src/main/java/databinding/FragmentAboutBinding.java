/*
 * Binds the about_frag layout to a LinearLayout root and five required child views. inflate
 * creates and optionally attaches the tree, then bind looks up a Toolbar and four TextViews by id
 * in field order, so callers get typed references without their own casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final TextView txtversion;
  public final TextView checkUpdate;
  public final TextView itemTxtTerms;
  public final TextView itemTxtPrivacy;

  private FragmentAboutBinding(LinearLayout rootView, Toolbar toolbar, TextView txtversion, TextView checkUpdate, TextView itemTxtTerms, TextView itemTxtPrivacy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtversion = txtversion;
    this.checkUpdate = checkUpdate;
    this.itemTxtTerms = itemTxtTerms;
    this.itemTxtPrivacy = itemTxtPrivacy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Uses R.layout.about_frag, so the layout file name does not follow this class's name, and a
    // search for about_frag finds the layout this binds.
    View root = inflater.inflate(R.layout.about_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAboutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // txtversion keeps the id's spelling without underscores, so the field name mirrors
      // R.id.txtversion exactly.
      id = R.id.txtversion;
      TextView txtversion = rootView.findViewById(id);
      if (txtversion == null) {
        break missingId;
      }

      id = R.id.check_update;
      TextView checkUpdate = rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.item_txt_terms;
      TextView itemTxtTerms = rootView.findViewById(id);
      if (itemTxtTerms == null) {
        break missingId;
      }

      id = R.id.item_txt_privacy;
      TextView itemTxtPrivacy = rootView.findViewById(id);
      if (itemTxtPrivacy == null) {
        break missingId;
      }

      // Only reached once all five views are found, and the root itself is cast rather than looked
      // up.
      return new FragmentAboutBinding((LinearLayout) rootView, toolbar, txtversion, checkUpdate, itemTxtTerms, itemTxtPrivacy);
    }
    // If the root lacks item_txt_privacy, for example, the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
