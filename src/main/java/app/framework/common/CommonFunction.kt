package app.framework.common

import io.reactivex.functions.Consumer

/** Kinds 3 and 24: the nickname screen's page states and user updates, each handed to [function]. */
class CommonFunction(val kind: Int, val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
