/*
 * Binds the splash fragment layout, whose root is a FrameLayout rather than a LinearLayout. It
 * exposes six required views: an image, an active-view container with a logo image and logo text,
 * and a countdown container with its text. bind resolves them top to bottom and either returns a
 * complete binding or throws for the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class SplashFragBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot returns it without a cast. bind's cast means this holds only
   * when the inflated root really is a FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView splashActive;
  public final LinearLayout splashActiveView;
  public final ImageView splashActiveLogoIv;
  public final TextView splashActiveLogoTv;
  public final LinearLayout splashCountdown;
  public final TextView splashCountdownText;

  private SplashFragBinding(FrameLayout rootView, ImageView splashActive, LinearLayout splashActiveView, ImageView splashActiveLogoIv, TextView splashActiveLogoTv, LinearLayout splashCountdown, TextView splashCountdownText) {
    this.rootView = rootView;
    this.splashActive = splashActive;
    this.splashActiveView = splashActiveView;
    this.splashActiveLogoIv = splashActiveLogoIv;
    this.splashActiveLogoTv = splashActiveLogoTv;
    this.splashCountdown = splashCountdown;
    this.splashCountdownText = splashCountdownText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SplashFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This inflates splash_frag, a resource whose name differs from the binding's.
   */
  public static SplashFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six lookups are required and no field is nullable, so a layout lacking, say,
   * splash_countdown_text cannot be bound. It throws a NullPointerException with that id's
   * resource name.
   */
  public static SplashFragBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.splash_active;
      ImageView splashActive = rootView.findViewById(id);
      if (splashActive == null) {
        break missingId;
      }

      id = R.id.splash_active_view;
      LinearLayout splashActiveView = rootView.findViewById(id);
      if (splashActiveView == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_iv;
      ImageView splashActiveLogoIv = rootView.findViewById(id);
      if (splashActiveLogoIv == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_tv;
      TextView splashActiveLogoTv = rootView.findViewById(id);
      if (splashActiveLogoTv == null) {
        break missingId;
      }

      id = R.id.splash_countdown;
      LinearLayout splashCountdown = rootView.findViewById(id);
      if (splashCountdown == null) {
        break missingId;
      }

      id = R.id.splash_countdown_text;
      TextView splashCountdownText = rootView.findViewById(id);
      if (splashCountdownText == null) {
        break missingId;
      }

      // Arguments go in constructor order, which matches the field order. The cast throws
      // ClassCastException if rootView is not a FrameLayout.
      return new SplashFragBinding((FrameLayout) rootView, splashActive, splashActiveView, splashActiveLogoIv, splashActiveLogoTv, splashCountdown, splashCountdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
