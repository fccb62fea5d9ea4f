/*
 * After each Epoxy model build, posts the fragment's runnable on its root view 200 ms later, but
 * only while the fragment is attached and visible.
 */
package app.framework.common.ui.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class HomeDelayedPostListener(val fragment: HomeFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.binding!!.root.postDelayed(fragment.runnable.value, 200)
        }
    }
}
