package app.framework.common.ui.exclusive

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class ExclusiveVisibilityListener(val fragment: ExclusiveFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        val f = fragment
        // Nothing is posted once the fragment is detached or hidden.
        if (f.isDetached || !f.isVisible) return
        // Runs the fragment's pending task shortly after the models are built
        f.binding!!.recyclerView.postDelayed(f.runnable, 200L)
    }
}
