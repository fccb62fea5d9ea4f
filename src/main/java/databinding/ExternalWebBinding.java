/*
 * Binds the external_web layout, a LinearLayout root with three required views: a Toolbar, a
 * ProgressBar and a WebView. inflate creates the tree, and bind locates the three views by id in
 * that order so callers can drive them through public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ExternalWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final ProgressBar progressBar;

  public final WebView webView;

  private ExternalWebBinding(LinearLayout rootView, Toolbar toolbar, ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExternalWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater apply the root's layout attributes for that container
   * type, while attachment stays under the attachToParent flag.
   */
  public static ExternalWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExternalWebBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The WebView is only handed out here, and this class does no page loading or setup on it.
      return new ExternalWebBinding((LinearLayout) rootView, toolbar, progressBar, webView);
    }
    // One id variable is shared across all three steps, so whichever break fires decides the
    // reported name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
