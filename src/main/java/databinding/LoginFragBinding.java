/*
 * Holds the login screen's views: a history TextView, five sign-in buttons and a terms TextView
 * under a LinearLayout root. inflate builds the screen from its layout and calls bind. bind looks
 * up all seven views by ID in the order they are declared and throws NullPointerException, naming
 * the resource, at the first one it cannot find. A binding is therefore returned only when every
 * button and text view is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class LoginFragBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A TextView, unlike the sign-in entries below it, which are all Buttons.
   */
  public final TextView loginHistory;
  /**
   * Each sign-in option has its own required Button ID; removing one from the layout makes bind
   * throw.
   */
  public final Button loginGoogle;
  public final Button loginFacebook;
  public final Button loginLine;
  public final Button loginApple;
  public final Button loginEmail;
  public final TextView loginTerms;

  private LoginFragBinding(LinearLayout rootView, TextView loginHistory, Button loginGoogle, Button loginFacebook, Button loginLine, Button loginApple, Button loginEmail, TextView loginTerms) {
    this.rootView = rootView;
    this.loginHistory = loginHistory;
    this.loginGoogle = loginGoogle;
    this.loginFacebook = loginFacebook;
    this.loginLine = loginLine;
    this.loginApple = loginApple;
    this.loginEmail = loginEmail;
    this.loginTerms = loginTerms;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but detached; added only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.login_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFragBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups follow field order from login_history to login_terms, so a missing view later
      // in the list is reported only after the earlier ones have been found.
      id = R.id.login_history;
      TextView loginHistory = rootView.findViewById(id);
      if (loginHistory == null) {
        break missingId;
      }

      id = R.id.login_google;
      Button loginGoogle = rootView.findViewById(id);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      Button loginFacebook = rootView.findViewById(id);
      if (loginFacebook == null) {
        break missingId;
      }

      id = R.id.login_line;
      Button loginLine = rootView.findViewById(id);
      if (loginLine == null) {
        break missingId;
      }

      id = R.id.login_apple;
      Button loginApple = rootView.findViewById(id);
      if (loginApple == null) {
        break missingId;
      }

      id = R.id.login_email;
      Button loginEmail = rootView.findViewById(id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_terms;
      TextView loginTerms = rootView.findViewById(id);
      if (loginTerms == null) {
        break missingId;
      }

      // All seven lookups succeeded, so the constructor receives only non-null views.
      return new LoginFragBinding((LinearLayout) rootView, loginHistory, loginGoogle, loginFacebook, loginLine, loginApple, loginEmail, loginTerms);
    }
    // The message carries the resource name of the first missing ID, which tells which layout
    // entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
