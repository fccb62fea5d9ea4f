package app.framework.common.actiondialog

import io.reactivex.functions.Function

/** Kind 4: each save click mapped to the nickname typed. */
class ActionDialogFunction(val kind: Int, val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? = function(t)
}
