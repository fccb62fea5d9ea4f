/*
 * Binds the normal_rules_dialog layout to its title, description and close TextViews. inflate
 * loads the layout, optionally attaches it, and calls bind. bind checks the three ids in order. It
 * either builds the binding around the LinearLayout root or throws NullPointerException with the
 * first missing resource name.
 */
package w1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class NormalRulesDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView ruleTitle;
  public final TextView ruleDesc;
  public final TextView ruleClose;

  private NormalRulesDialogBinding(LinearLayout rootView, TextView ruleTitle, TextView ruleDesc, TextView ruleClose) {
    this.rootView = rootView;
    this.ruleTitle = ruleTitle;
    this.ruleDesc = ruleDesc;
    this.ruleClose = ruleClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NormalRulesDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NormalRulesDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.normal_rules_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NormalRulesDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // If rule_title is missing, id is still R.id.rule_title at the break, and the message names
      // it.
      id = R.id.rule_title;
      TextView ruleTitle = rootView.findViewById(id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.rule_desc;
      TextView ruleDesc = rootView.findViewById(id);
      if (ruleDesc == null) {
        break missingId;
      }

      id = R.id.rule_close;
      TextView ruleClose = rootView.findViewById(id);
      if (ruleClose == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the inflated root is a LinearLayout.
      return new NormalRulesDialogBinding((LinearLayout) rootView, ruleTitle, ruleDesc, ruleClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
