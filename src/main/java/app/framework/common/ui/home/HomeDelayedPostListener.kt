package app.framework.common.ui.home

import com.airbnb.epoxy.k_2
import com.airbnb.epoxy.p0_2

/**
 * Schedules fragment.runnable after each result, but only while the fragment is attached and
 * visible.
 */
class HomeDelayedPostListener(val fragment: HomeFragment) : p0_2 {
    override fun a(result: k_2) {
        if (!fragment.isDetached && fragment.isVisible) {
            // The delay is 200 ms, and binding must be non-null here.
            fragment.binding!!.root.postDelayed(fragment.runnable.value, 200)
        }
    }
}
