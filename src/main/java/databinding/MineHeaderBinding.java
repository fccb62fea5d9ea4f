/*
 * Holds the account header's views: a sign-in container, an avatar, user name and ID text, a
 * balance detail row, and coin, voucher and gems groups, each made of a clickable LinearLayout and
 * its TextView, plus a recharge button. bind finds all twelve views by ID and throws at the first
 * one missing. This class is used both alone through inflate and nested inside MineFragBinding,
 * which calls bind on the header view it finds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class MineHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under the cl_sign_in ID; typed as a LinearLayout.
   */
  public final LinearLayout clSignIn;
  public final ImageView avatar;
  public final TextView userName;
  public final TextView userId;
  public final LinearLayout balanceDetail;
  /**
   * The coin, voucher and gems entries each come as a container and a TextView, so the container
   * and its text are separate fields.
   */
  public final LinearLayout clickCoin;
  public final TextView coinText;
  public final LinearLayout clickVoucher;
  public final TextView voucherText;
  public final LinearLayout clickGems;
  public final TextView gemsText;
  public final Button recharge;

  private MineHeaderBinding(LinearLayout rootView, LinearLayout clSignIn, ImageView avatar, TextView userName, TextView userId, LinearLayout balanceDetail, LinearLayout clickCoin, TextView coinText, LinearLayout clickVoucher, TextView voucherText, LinearLayout clickGems, TextView gemsText, Button recharge) {
    this.rootView = rootView;
    this.clSignIn = clSignIn;
    this.avatar = avatar;
    this.userName = userName;
    this.userId = userId;
    this.balanceDetail = balanceDetail;
    this.clickCoin = clickCoin;
    this.coinText = coinText;
    this.clickVoucher = clickVoucher;
    this.voucherText = voucherText;
    this.clickGems = clickGems;
    this.gemsText = gemsText;
    this.recharge = recharge;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MineHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent's layout params; added only when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called by MineFragBinding.bind with the header view found inside the account screen, so a
   * failure here ends that outer bind too.
   */
  public static MineHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both coin_text and recharge are missing,
      // the error names coin_text, because it is looked up first.
      id = R.id.cl_sign_in;
      LinearLayout clSignIn = rootView.findViewById(id);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.balance_detail;
      LinearLayout balanceDetail = rootView.findViewById(id);
      if (balanceDetail == null) {
        break missingId;
      }

      id = R.id.click_coin;
      LinearLayout clickCoin = rootView.findViewById(id);
      if (clickCoin == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.click_voucher;
      LinearLayout clickVoucher = rootView.findViewById(id);
      if (clickVoucher == null) {
        break missingId;
      }

      id = R.id.voucher_text;
      TextView voucherText = rootView.findViewById(id);
      if (voucherText == null) {
        break missingId;
      }

      id = R.id.click_gems;
      LinearLayout clickGems = rootView.findViewById(id);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.gems_text;
      TextView gemsText = rootView.findViewById(id);
      if (gemsText == null) {
        break missingId;
      }

      id = R.id.recharge;
      Button recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      // The cast requires the header layout's root to be a LinearLayout, including when it is
      // nested in the account screen.
      return new MineHeaderBinding((LinearLayout) rootView, clSignIn, avatar, userName, userId, balanceDetail, clickCoin, coinText, clickVoucher, voucherText, clickGems, gemsText, recharge);
    }
    // The message gives the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
