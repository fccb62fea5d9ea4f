/*
 * Binds fragment_discover: a LinearLayout root with a MagicIndicator and a ViewPager2. bind
 * resolves both by id, indicator first, and inflate creates the tree before calling bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.lemonovel.app.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentDiscoverBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as the imported MagicIndicator class, so the layout must declare that class there or the
   * assignment in bind fails with ClassCastException.
   */
  public final MagicIndicator magicIndicator;

  public final ViewPager2 viewPager;

  private FragmentDiscoverBinding(LinearLayout rootView, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDiscoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached through addView only after inflation finishes, so bind always sees a
   * complete tree.
   */
  public static FragmentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDiscoverBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((LinearLayout) rootView, magicIndicator, viewPager);
    }
    // If magic_indicator is missing, view_pager is never checked, and only magic_indicator is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
