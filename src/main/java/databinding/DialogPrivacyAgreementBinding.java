/*
 * Binds the privacy agreement dialog layout: a content text with agree and disagree buttons. bind
 * checks the three views in order and builds the binding only if all of them exist, so callers can
 * use the fields without null checks.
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

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView contentText;
  public final Button agreeButton;
  public final Button disagreeButton;

  private DialogPrivacyAgreementBinding(LinearLayout rootView, TextView contentText, Button agreeButton, Button disagreeButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent and false, so the tree is built detached.
   */
  public static DialogPrivacyAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyAgreementBinding bind(View rootView) {
    int id;
    // The lookup order decides which missing view is reported: content_text first, then
    // agree_button, then disagree_button.
    missingId: {
      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.agree_button;
      Button agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      Button disagreeButton = rootView.findViewById(id);
      if (disagreeButton == null) {
        break missingId;
      }

      return new DialogPrivacyAgreementBinding((LinearLayout) rootView, contentText, agreeButton, disagreeButton);
    }
    // getResourceName returns the package:type/entry form of the ID; for example, the name ends in
    // id/agree_button when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
