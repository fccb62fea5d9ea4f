package app.framework.common.ui.exclusive

import com.airbnb.epoxy.k_2
import com.airbnb.epoxy.p0_2

class ExclusiveVisibilityListener(val fragment: ExclusiveFragment) : p0_2 {
    override fun a(result: k_2?) {
        val f = fragment
        // Nothing is posted once the fragment is detached or hidden.
        if (f.isDetached || !f.isVisible) return
        // Runs the fragment's pending task shortly after the models are built
        f.binding!!.recyclerView.postDelayed(f.runnable, 200L)
    }
}
