package app.framework.common.ui.profile

import qd.g_2

/**
 * Only kind 0 goes through ObserverUpdateNickDisposable1.consume. Every other kind calls function
 * directly.
 */
class FunctionConsumer(private val kind: Int, private val function: (t: Any?) -> Any?) : g_2 {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> ObserverUpdateNickDisposable1.consume(function, t)
            1 -> function(t)
            else -> function(t)
        }
    }
}
