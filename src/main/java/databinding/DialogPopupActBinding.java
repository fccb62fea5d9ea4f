/*
 * Binds the dialog_popup_act layout, whose FrameLayout root holds one AreaClickView. inflate
 * builds the tree and attaches it if asked, and bind resolves that one view or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.framework.common.widgets.AreaClickView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class DialogPopupActBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AreaClickView popupImage;

  private DialogPopupActBinding(FrameLayout rootView, AreaClickView popupImage) {
    this.rootView = rootView;
    this.popupImage = popupImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogPopupActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, as in the one-argument overload.
   */
  public static DialogPopupActBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_popup_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPopupActBinding bind(View rootView) {
    int id;
    // Even with a single lookup, the labeled block keeps one throw path; a null popupImage breaks
    // to it.
    missingId: {
      id = R.id.popup_image;
      AreaClickView popupImage = rootView.findViewById(id);
      if (popupImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, unlike the LinearLayout roots of the other dialog
      // bindings.
      return new DialogPopupActBinding((FrameLayout) rootView, popupImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
