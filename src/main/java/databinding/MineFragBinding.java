/*
 * Holds the views of the account screen, whose root is a NestedScrollView. It holds a nested
 * header binding, a banner group, two RecyclerView menus, several row containers with their text,
 * icon and red-dot views, and plain text entries. inflate builds the screen and calls bind. bind
 * finds sixteen views by ID and builds the header binding in one fixed order, and throws at the
 * first missing ID. The header's own children are checked by MineHeaderBinding, so a fault inside
 * the header is reported by that class rather than by this one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import elritix.io.component.widget.BannerView;
import androidx.viewbinding.ViewBinding;
import com.lemonovel.app.R;

public final class MineFragBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * A nested binding, not a view; the header's root view is reached through headerView.getRoot().
   */
  public final MineHeaderBinding headerView;
  public final FrameLayout mineBannerGroup;
  public final BannerView mineBanner;
  /**
   * One of two RecyclerViews on this screen; motionMenuDown is the other, looked up last.
   */
  public final RecyclerView motionMenuUp;
  public final LinearLayout earnRewards;
  public final ImageView earnRewardsIcon;
  /**
   * Typed as plain View, so only generic View operations such as visibility are available without
   * a cast.
   */
  public final View earnRewardsRedDot;
  public final LinearLayout message;
  public final TextView messageCount;
  public final LinearLayout activity;
  /**
   * Also a plain View, found under the active_center_red_dot ID.
   */
  public final View activeCenterRedDot;
  public final TextView share;
  public final LinearLayout helpCenter;
  public final TextView helpCenterText;
  public final TextView setting;
  public final TextView rating;
  public final RecyclerView motionMenuDown;

  private MineFragBinding(NestedScrollView rootView, MineHeaderBinding headerView, FrameLayout mineBannerGroup, BannerView mineBanner, RecyclerView motionMenuUp, LinearLayout earnRewards, ImageView earnRewardsIcon, View earnRewardsRedDot, LinearLayout message, TextView messageCount, LinearLayout activity, View activeCenterRedDot, TextView share, LinearLayout helpCenter, TextView helpCenterText, TextView setting, TextView rating, RecyclerView motionMenuDown) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.mineBannerGroup = mineBannerGroup;
    this.mineBanner = mineBanner;
    this.motionMenuUp = motionMenuUp;
    this.earnRewards = earnRewards;
    this.earnRewardsIcon = earnRewardsIcon;
    this.earnRewardsRedDot = earnRewardsRedDot;
    this.message = message;
    this.messageCount = messageCount;
    this.activity = activity;
    this.activeCenterRedDot = activeCenterRedDot;
    this.share = share;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.setting = setting;
    this.rating = rating;
    this.motionMenuDown = motionMenuDown;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static MineFragBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MineFragBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but left detached; attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mine_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MineFragBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_view;
      // Found as a plain View because only its presence is checked here; its children are bound on
      // the next step.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      // If a header child is missing, MineHeaderBinding.bind throws its own NullPointerException
      // naming that child, and the rest of this method does not run.
      MineHeaderBinding binding_headerView = MineHeaderBinding.bind(headerView);

      // Reached only after the header and all its children have been bound, so header faults are
      // reported before any problem further down the screen.
      id = R.id.mine_banner_group;
      FrameLayout mineBannerGroup = rootView.findViewById(id);
      if (mineBannerGroup == null) {
        break missingId;
      }

      id = R.id.mine_banner;
      BannerView mineBanner = rootView.findViewById(id);
      if (mineBanner == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = rootView.findViewById(id);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.earn_rewards;
      LinearLayout earnRewards = rootView.findViewById(id);
      if (earnRewards == null) {
        break missingId;
      }

      id = R.id.earn_rewards_icon;
      ImageView earnRewardsIcon = rootView.findViewById(id);
      if (earnRewardsIcon == null) {
        break missingId;
      }

      // Red-dot views are required like the others; a layout without earn_rewards_red_dot fails
      // here.
      id = R.id.earn_rewards_red_dot;
      View earnRewardsRedDot = rootView.findViewById(id);
      if (earnRewardsRedDot == null) {
        break missingId;
      }

      id = R.id.message;
      LinearLayout message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = rootView.findViewById(id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.activity;
      LinearLayout activity = rootView.findViewById(id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.active_center_red_dot;
      View activeCenterRedDot = rootView.findViewById(id);
      if (activeCenterRedDot == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.help_center;
      LinearLayout helpCenter = rootView.findViewById(id);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      TextView helpCenterText = rootView.findViewById(id);
      if (helpCenterText == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = rootView.findViewById(id);
      if (motionMenuDown == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; the header is passed as its
      // binding, not as the raw View.
      return new MineFragBinding((NestedScrollView) rootView, binding_headerView, mineBannerGroup, mineBanner, motionMenuUp, earnRewards, earnRewardsIcon, earnRewardsRedDot, message, messageCount, activity, activeCenterRedDot, share, helpCenter, helpCenterText, setting, rating, motionMenuDown);
    }
    // Names the first ID missing among this screen's sixteen direct lookups; header children never
    // reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
