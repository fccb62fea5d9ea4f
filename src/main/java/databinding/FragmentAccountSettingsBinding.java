/*
 * Binds fragment_account_settings: a LinearLayout root, a toolbar, an email LinearLayout and
 * TextView, and three groups of fields that each pair a LinearLayout, a TextView and a CheckBox
 * under one shared suffix. inflate creates the tree and hands it to bind, which finds all twelve
 * child views by id in field order and stops at the first one missing. The resulting binding gives
 * callers typed, final references to every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final LinearLayout clChangeEmail;
  public final TextView tvEmail;
  public final LinearLayout linkToGoogle;
  public final TextView tvAccountGoogle;
  public final CheckBox cbGoogle;
  public final LinearLayout clFacebook;
  public final TextView tvAccountFacebook;
  public final CheckBox cbFacebook;
  public final LinearLayout clApple;
  public final TextView tvAccountApple;
  public final CheckBox cbApple;

  /**
   * Takes the twelve views in the same order bind finds them, and because the constructor is
   * private, bind is the only way to build one.
   */
  private FragmentAccountSettingsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout clChangeEmail, TextView tvEmail, LinearLayout linkToGoogle, TextView tvAccountGoogle, CheckBox cbGoogle, LinearLayout clFacebook, TextView tvAccountFacebook, CheckBox cbFacebook, LinearLayout clApple, TextView tvAccountApple, CheckBox cbApple) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clChangeEmail = clChangeEmail;
    this.tvEmail = tvEmail;
    this.linkToGoogle = linkToGoogle;
    this.tvAccountGoogle = tvAccountGoogle;
    this.cbGoogle = cbGoogle;
    this.clFacebook = clFacebook;
    this.tvAccountFacebook = tvAccountFacebook;
    this.cbFacebook = cbFacebook;
    this.clApple = clApple;
    this.tvAccountApple = tvAccountApple;
    this.cbApple = cbApple;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAccountSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      // The view is added without layout params from this call, so it keeps the ones the inflater
      // made from this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountSettingsBinding bind(View rootView) {
    int id;
    // Twelve sequential checks share this block, and because an id is set before each search, the
    // error path always knows which view failed.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cl_change_email;
      LinearLayout clChangeEmail = rootView.findViewById(id);
      if (clChangeEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      // linkToGoogle does not use the cl prefix of the other two groups, but it is still a
      // LinearLayout bound from R.id.link_to_google.
      id = R.id.link_to_google;
      LinearLayout linkToGoogle = rootView.findViewById(id);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.tv_account_google;
      TextView tvAccountGoogle = rootView.findViewById(id);
      if (tvAccountGoogle == null) {
        break missingId;
      }

      // A CheckBox is bound here like any other view, and this class neither reads nor sets its
      // checked state.
      id = R.id.cb_google;
      CheckBox cbGoogle = rootView.findViewById(id);
      if (cbGoogle == null) {
        break missingId;
      }

      id = R.id.cl_facebook;
      LinearLayout clFacebook = rootView.findViewById(id);
      if (clFacebook == null) {
        break missingId;
      }

      id = R.id.tv_account_facebook;
      TextView tvAccountFacebook = rootView.findViewById(id);
      if (tvAccountFacebook == null) {
        break missingId;
      }

      id = R.id.cb_facebook;
      CheckBox cbFacebook = rootView.findViewById(id);
      if (cbFacebook == null) {
        break missingId;
      }

      id = R.id.cl_apple;
      LinearLayout clApple = rootView.findViewById(id);
      if (clApple == null) {
        break missingId;
      }

      id = R.id.tv_account_apple;
      TextView tvAccountApple = rootView.findViewById(id);
      if (tvAccountApple == null) {
        break missingId;
      }

      id = R.id.cb_apple;
      CheckBox cbApple = rootView.findViewById(id);
      if (cbApple == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, and swapping two views of the
      // same type, such as two CheckBox values, would still compile.
      return new FragmentAccountSettingsBinding((LinearLayout) rootView, toolbar, clChangeEmail, tvEmail, linkToGoogle, tvAccountGoogle, cbGoogle, clFacebook, tvAccountFacebook, cbFacebook, clApple, tvAccountApple, cbApple);
    }
    // With twelve ids, a layout edit that drops any one of them fails here at bind time rather
    // than later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
