/*
 * Binds the profile_frag layout to typed fields: a toolbar, an avatar group with its image, an
 * editable nickname with two text actions, a user ID group with its text, and a logout button.
 * inflate builds the tree and passes it to bind, which looks up all nine views in a fixed order
 * and fails on the first one missing. Callers then reach the views through the public fields, and
 * getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class DialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final LinearLayout avatarGroup;
  public final ImageView avatar;
  public final EditText nickname;
  public final TextView clearNickname;
  public final TextView editNickname;
  public final LinearLayout userIdGroup;
  public final TextView userId;
  public final Button logout;

  private DialogBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout avatarGroup, ImageView avatar, EditText nickname, TextView clearNickname, TextView editNickname, LinearLayout userIdGroup, TextView userId, Button logout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.avatarGroup = avatarGroup;
    this.avatar = avatar;
    this.nickname = nickname;
    this.clearNickname = clearNickname;
    this.editNickname = editNickname;
    this.userIdGroup = userIdGroup;
    this.userId = userId;
    this.logout = logout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.profile_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so the
    // constructor is skipped.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      LinearLayout avatarGroup = rootView.findViewById(id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      EditText nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.clear_nickname;
      TextView clearNickname = rootView.findViewById(id);
      if (clearNickname == null) {
        break missingId;
      }

      id = R.id.edit_nickname;
      TextView editNickname = rootView.findViewById(id);
      if (editNickname == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      LinearLayout userIdGroup = rootView.findViewById(id);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogBinding((LinearLayout) rootView, toolbar, avatarGroup, avatar, nickname, clearNickname, editNickname, userIdGroup, userId, logout);
    }
    // For example, if the logout view is missing, the message ends with the resource name of
    // R.id.logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
