/*
 * Binds the nickname row of the fragment_profile layout. The row is a LinearLayout group holding
 * an EditText for the nickname, a clear TextView and a tag ImageView. inflate loads the layout and
 * forwards the root to bind. bind requires all four views and otherwise throws
 * NullPointerException naming the absent id.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout profileNicknameGroup;
  public final EditText profileNickname;
  public final TextView profileNicknameClear;
  public final ImageView profileNicknameTag;

  private FragmentProfileBinding(LinearLayout rootView, LinearLayout profileNicknameGroup, EditText profileNickname, TextView profileNicknameClear, ImageView profileNicknameTag) {
    this.rootView = rootView;
    this.profileNicknameGroup = profileNicknameGroup;
    this.profileNickname = profileNickname;
    this.profileNicknameClear = profileNicknameClear;
    this.profileNicknameTag = profileNicknameTag;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, for a root that is placed later or stands
   * alone.
   */
  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups go group, nickname, clear, tag. findViewById searches the whole tree under the
      // root, so the group need not be a direct child.
      id = R.id.profile_nickname_group;
      LinearLayout profileNicknameGroup = rootView.findViewById(id);
      if (profileNicknameGroup == null) {
        break missingId;
      }

      id = R.id.profile_nickname;
      EditText profileNickname = rootView.findViewById(id);
      if (profileNickname == null) {
        break missingId;
      }

      id = R.id.profile_nickname_clear;
      TextView profileNicknameClear = rootView.findViewById(id);
      if (profileNicknameClear == null) {
        break missingId;
      }

      id = R.id.profile_nickname_tag;
      ImageView profileNicknameTag = rootView.findViewById(id);
      if (profileNicknameTag == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded.
      return new FragmentProfileBinding((LinearLayout) rootView, profileNicknameGroup, profileNickname, profileNicknameClear, profileNicknameTag);
    }
    // Reached only by a break, so id names the first view missing in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
