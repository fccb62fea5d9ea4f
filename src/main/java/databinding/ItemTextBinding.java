/*
 * Wraps a layout whose root is a single TextView, with no child lookups; the root itself is the
 * only view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class ItemTextBinding implements ViewBinding {
  private final TextView rootView;

  private ItemTextBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added only on request, as in the other bindings here.
   */
  public static ItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTextBinding bind(View rootView) {
    // There is no findViewById call here that would fail on a null root, and casting null succeeds
    // in Java. Without this check, bind could return a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a TextView, or this cast throws ClassCastException.
    return new ItemTextBinding((TextView) rootView);
  }
}
