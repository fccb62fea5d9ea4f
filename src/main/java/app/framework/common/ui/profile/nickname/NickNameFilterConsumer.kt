package app.framework.common.ui.profile.nickname

import qd.g_2
import qd.k_2

/**
 * test and accept call the same function. accept discards the Boolean it returns.
 */
class NickNameFilterConsumer(private val function: (t: Any?) -> Boolean) : k_2,
    g_2 {
    override fun test(t: Any?) = function(t)
    override fun accept(t: Any?) {
        function(t)
    }
}
