// Stand-in for a Facebook SDK feature manager, under the name the code gives it: its enabled flag; starting loads nothing.
package features

import java.util.concurrent.atomic.AtomicBoolean

object FeatureActivator {
    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmStatic
    fun start() {}
}
