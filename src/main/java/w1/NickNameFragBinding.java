/*
 * Binds the nick_name_frag layout: a Toolbar, an EditText and a save Button under a LinearLayout
 * root. inflate loads the layout and passes its root to bind. bind looks up the three views by id
 * and returns the binding. It stops at the first view not found and throws NullPointerException
 * naming it.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class NickNameFragBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final EditText exNickName;
  public final Button save;

  private NickNameFragBinding(LinearLayout rootView, Toolbar toolbar, EditText exNickName, Button save) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.exNickName = exNickName;
    this.save = save;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NickNameFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NickNameFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params. The root is attached only through addView,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.nick_name_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NickNameFragBinding bind(View rootView) {
    int id;
    missingId: {
      // findViewById searches only this root and its descendants, so a toolbar elsewhere in the
      // window is not found.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ex_nick_name;
      EditText exNickName = rootView.findViewById(id);
      if (exNickName == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-LinearLayout root.
      return new NickNameFragBinding((LinearLayout) rootView, toolbar, exNickName, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
