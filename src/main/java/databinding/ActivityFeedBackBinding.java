/*
 * Binds the feedback screen layout. inflate builds the view tree; bind looks up the toolbar, the
 * container and the two buttons once and keeps them as fields. The root must be a LinearLayout and
 * all four views must exist, or bind throws before any binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar titleView;
  public final FrameLayout container;
  public final Button contactUsView;
  public final Button submitView;

  private ActivityFeedBackBinding(LinearLayout rootView, Toolbar titleView, FrameLayout container, Button contactUsView, Button submitView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.container = container;
    this.contactUsView = contactUsView;
    this.submitView = submitView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, so parent only supplies layout parameters. The root
   * is then added by hand when attachToParent is true, which needs a non-null parent.
   */
  public static ActivityFeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFeedBackBinding bind(View rootView) {
    int id;
    // id keeps the last ID looked up, so breaking out of this block names the first view that was
    // not found.
    missingId: {
      id = R.id.title_view;
      Toolbar titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contact_us_view;
      Button contactUsView = rootView.findViewById(id);
      if (contactUsView == null) {
        break missingId;
      }

      id = R.id.submit_view;
      Button submitView = rootView.findViewById(id);
      if (submitView == null) {
        break missingId;
      }

      return new ActivityFeedBackBinding((LinearLayout) rootView, titleView, container, contactUsView, submitView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
