package app.framework.common.ui.reader.end

import qd.g_2

class Function1ConsumerAlt(
    val type: Int,
    val function: (Any?) -> Unit
) : g_2<Any?> {

    /**
     * Every type value runs the same function; type never changes behavior.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                function(t)
            }
            1 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }
}
