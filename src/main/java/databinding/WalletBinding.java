/*
 * Binds the wallet screen layout, fragment_wallet_layout, which has a LinearLayout root. Its views
 * are an AppCompat Toolbar, coin value and VIP texts, a help image, the top-up Button and three
 * LinearLayout rows. Nothing is optional: bind must find all nine views or it throws, naming the
 * first missing id in lookup order. inflate adds the inflated root to the parent before binding
 * only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class WalletBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the androidx AppCompat Toolbar, so the layout must use that class, not
   * android.widget.Toolbar, for the typed lookup's assignment to succeed.
   */
  public final Toolbar toolbar;
  public final TextView textViewCoinValue;
  public final ImageView ivWalletHelp;
  public final TextView textViewVip;
  public final TextView textViewDedicatedVip;
  public final Button btnTopUp;
  /**
   * The three rows are plain LinearLayouts; any click handling on them is set by callers.
   */
  public final LinearLayout llTopupHistory;
  public final LinearLayout llVouchersHistory;
  public final LinearLayout llMyUnlock;

  private WalletBinding(LinearLayout rootView, Toolbar toolbar, TextView textViewCoinValue, ImageView ivWalletHelp, TextView textViewVip, TextView textViewDedicatedVip, Button btnTopUp, LinearLayout llTopupHistory, LinearLayout llVouchersHistory, LinearLayout llMyUnlock) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.textViewCoinValue = textViewCoinValue;
    this.ivWalletHelp = ivWalletHelp;
    this.textViewVip = textViewVip;
    this.textViewDedicatedVip = textViewDedicatedVip;
    this.btnTopUp = btnTopUp;
    this.llTopupHistory = llTopupHistory;
    this.llVouchersHistory = llVouchersHistory;
    this.llMyUnlock = llMyUnlock;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WalletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For example, inflate(inflater, container, true) inflates with container's layout params, adds
   * the root to container, then binds. inflate(inflater) passes a null parent and false, leaving
   * the root detached with no layout params from a parent.
   */
  public static WalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WalletBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups start with toolbar, so a layout missing several views reports toolbar first when
      // it is among them.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_view_coin_value;
      TextView textViewCoinValue = rootView.findViewById(id);
      if (textViewCoinValue == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      ImageView ivWalletHelp = rootView.findViewById(id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.text_view_vip;
      TextView textViewVip = rootView.findViewById(id);
      if (textViewVip == null) {
        break missingId;
      }

      id = R.id.text_view_dedicated_vip;
      TextView textViewDedicatedVip = rootView.findViewById(id);
      if (textViewDedicatedVip == null) {
        break missingId;
      }

      id = R.id.btn_top_up;
      Button btnTopUp = rootView.findViewById(id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.ll_topup_history;
      LinearLayout llTopupHistory = rootView.findViewById(id);
      if (llTopupHistory == null) {
        break missingId;
      }

      id = R.id.ll_vouchers_history;
      LinearLayout llVouchersHistory = rootView.findViewById(id);
      if (llVouchersHistory == null) {
        break missingId;
      }

      id = R.id.ll_my_unlock;
      LinearLayout llMyUnlock = rootView.findViewById(id);
      if (llMyUnlock == null) {
        break missingId;
      }

      // The root cast assumes fragment_wallet_layout's top element is a LinearLayout; bind on any
      // other view throws ClassCastException here even after every lookup succeeded.
      return new WalletBinding((LinearLayout) rootView, toolbar, textViewCoinValue, ivWalletHelp, textViewVip, textViewDedicatedVip, btnTopUp, llTopupHistory, llVouchersHistory, llMyUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
