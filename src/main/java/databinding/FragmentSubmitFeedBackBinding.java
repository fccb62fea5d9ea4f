/*
 * Binds the fragment_submit_feed_back layout: a LinearLayout root with a text input, a
 * RecyclerView for images and two buttons. inflate builds the tree and passes it to bind. bind
 * requires all four ids and checks them in a fixed order. The first id it cannot find is reported
 * by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class FragmentSubmitFeedBackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText feedBackInput;

  public final RecyclerView feedBackImages;

  public final Button feedBackSubmit;

  public final Button feedBackMine;

  private FragmentSubmitFeedBackBinding(LinearLayout rootView, EditText feedBackInput, RecyclerView feedBackImages, Button feedBackSubmit, Button feedBackMine) {
    this.rootView = rootView;
    this.feedBackInput = feedBackInput;
    this.feedBackImages = feedBackImages;
    this.feedBackSubmit = feedBackSubmit;
    this.feedBackMine = feedBackMine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSubmitFeedBackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand, so parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentSubmitFeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_submit_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubmitFeedBackBinding bind(View rootView) {
    int id;
    // Order is feed_back_input, feed_back_images, feed_back_submit, feed_back_mine. Example: if
    // both buttons are absent, id is R.id.feed_back_submit when the block is left, so only that id
    // is named.
    missingId: {
      id = R.id.feed_back_input;
      EditText feedBackInput = rootView.findViewById(id);
      if (feedBackInput == null) {
        break missingId;
      }

      id = R.id.feed_back_images;
      RecyclerView feedBackImages = rootView.findViewById(id);
      if (feedBackImages == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      Button feedBackSubmit = rootView.findViewById(id);
      if (feedBackSubmit == null) {
        break missingId;
      }

      id = R.id.feed_back_mine;
      Button feedBackMine = rootView.findViewById(id);
      if (feedBackMine == null) {
        break missingId;
      }

      // Runs only after all four views resolved; the root must be a LinearLayout for the cast to
      // pass.
      return new FragmentSubmitFeedBackBinding((LinearLayout) rootView, feedBackInput, feedBackImages, feedBackSubmit, feedBackMine);
    }
    // id still holds the lookup that broke out of the block, so the name here is always the view
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
