/*
 * Binds the bulk-unlock layout, unlock_bulk_frag, which has a LinearLayout root and nineteen
 * required child views. These are a title, four RadioButtons, text and image views for the
 * dedicated and discount parts, price and balance texts, the unlock Button and a loading
 * ProgressBar. Both inflate overloads funnel into bind, which checks the ids one after another in
 * field order. bind throws a NullPointerException naming the first absent id, so a binding is
 * never built with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

/**
 * Instances come only from bind, since the constructor is private. A held binding keeps references
 * to the whole view tree through rootView and the fields.
 */
public final class UnlockBulkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;
  public final ImageView subscribeDiscountImg;
  /**
   * The four RadioButtons are bound as separate fields. Nothing here groups them or tracks which
   * one is checked.
   */
  public final RadioButton unlockTen;
  public final RadioButton unlockFifty;
  public final RadioButton unlockHundred;
  public final RadioButton unlockNextAll;
  public final TextView unlockInfoText;
  public final LinearLayout subscribeDedicatedContainer;
  /**
   * subscribeDedicatedTips is a LinearLayout, while dedicatedTips below is an ImageView; the
   * similar names map to different ids and types.
   */
  public final LinearLayout subscribeDedicatedTips;
  public final TextView dedicatedText;
  public final ImageView dedicatedTips;
  public final LinearLayout subscribeDiscountGroup;
  public final TextView discountText;
  public final TextView priceHint;
  public final TextView originalPrice;
  public final TextView subscribeNoDiscountPrice;
  public final TextView balanceText;
  public final Button unlockButton;
  public final ProgressBar loadingView;

  /**
   * Parameter order must match the argument order at the single call in bind. Neighbouring
   * parameters share types, such as the run of TextViews from discountText to balanceText, so a
   * swap would compile and store the wrong view in a field.
   */
  private UnlockBulkBinding(LinearLayout rootView, TextView titleText, ImageView subscribeDiscountImg, RadioButton unlockTen, RadioButton unlockFifty, RadioButton unlockHundred, RadioButton unlockNextAll, TextView unlockInfoText, LinearLayout subscribeDedicatedContainer, LinearLayout subscribeDedicatedTips, TextView dedicatedText, ImageView dedicatedTips, LinearLayout subscribeDiscountGroup, TextView discountText, TextView priceHint, TextView originalPrice, TextView subscribeNoDiscountPrice, TextView balanceText, Button unlockButton, ProgressBar loadingView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subscribeDiscountImg = subscribeDiscountImg;
    this.unlockTen = unlockTen;
    this.unlockFifty = unlockFifty;
    this.unlockHundred = unlockHundred;
    this.unlockNextAll = unlockNextAll;
    this.unlockInfoText = unlockInfoText;
    this.subscribeDedicatedContainer = subscribeDedicatedContainer;
    this.subscribeDedicatedTips = subscribeDedicatedTips;
    this.dedicatedText = dedicatedText;
    this.dedicatedTips = dedicatedTips;
    this.subscribeDiscountGroup = subscribeDiscountGroup;
    this.discountText = discountText;
    this.priceHint = priceHint;
    this.originalPrice = originalPrice;
    this.subscribeNoDiscountPrice = subscribeNoDiscountPrice;
    this.balanceText = balanceText;
    this.unlockButton = unlockButton;
    this.loadingView = loadingView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UnlockBulkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource is unlock_bulk_frag, not a name matching the binding. When a parent is
   * given, it supplies layout params for the root even though inflation itself never attaches.
   */
  public static UnlockBulkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unlock_bulk_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nineteen lookups run in declaration order. Each one reassigns id before its call, so a break
   * carries the id of exactly the view that was not found.
   */
  public static UnlockBulkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_img;
      ImageView subscribeDiscountImg = rootView.findViewById(id);
      if (subscribeDiscountImg == null) {
        break missingId;
      }

      id = R.id.unlock_ten;
      RadioButton unlockTen = rootView.findViewById(id);
      if (unlockTen == null) {
        break missingId;
      }

      id = R.id.unlock_fifty;
      RadioButton unlockFifty = rootView.findViewById(id);
      if (unlockFifty == null) {
        break missingId;
      }

      id = R.id.unlock_hundred;
      RadioButton unlockHundred = rootView.findViewById(id);
      if (unlockHundred == null) {
        break missingId;
      }

      // If unlock_next_all is absent while the three earlier RadioButtons exist, the checks stop
      // here and the message names unlock_next_all. The later views are not looked up.
      id = R.id.unlock_next_all;
      RadioButton unlockNextAll = rootView.findViewById(id);
      if (unlockNextAll == null) {
        break missingId;
      }

      id = R.id.unlock_info_text;
      TextView unlockInfoText = rootView.findViewById(id);
      if (unlockInfoText == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout subscribeDedicatedContainer = rootView.findViewById(id);
      if (subscribeDedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      LinearLayout subscribeDedicatedTips = rootView.findViewById(id);
      if (subscribeDedicatedTips == null) {
        break missingId;
      }

      id = R.id.dedicated_text;
      TextView dedicatedText = rootView.findViewById(id);
      if (dedicatedText == null) {
        break missingId;
      }

      id = R.id.dedicated_tips;
      ImageView dedicatedTips = rootView.findViewById(id);
      if (dedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_group;
      LinearLayout subscribeDiscountGroup = rootView.findViewById(id);
      if (subscribeDiscountGroup == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = rootView.findViewById(id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.price_hint;
      TextView priceHint = rootView.findViewById(id);
      if (priceHint == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_no_discount_price;
      TextView subscribeNoDiscountPrice = rootView.findViewById(id);
      if (subscribeNoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      Button unlockButton = rootView.findViewById(id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new UnlockBulkBinding((LinearLayout) rootView, titleText, subscribeDiscountImg, unlockTen, unlockFifty, unlockHundred, unlockNextAll, unlockInfoText, subscribeDedicatedContainer, subscribeDedicatedTips, dedicatedText, dedicatedTips, subscribeDiscountGroup, discountText, priceHint, originalPrice, subscribeNoDiscountPrice, balanceText, unlockButton, loadingView);
    }
    // id is definitely assigned here because the labelled block sets it before its first break.
    // getResourceName turns the numeric id into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
