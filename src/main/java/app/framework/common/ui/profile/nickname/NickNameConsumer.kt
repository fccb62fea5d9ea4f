package app.framework.common.ui.profile.nickname

import qd.g_2

/**
 * Wraps a lambda as a g_2, and accept passes each item straight to it.
 */
class NickNameConsumer(private val function: (t: Any?) -> Unit) : g_2 {
    override fun accept(t: Any?) = function(t)
}
