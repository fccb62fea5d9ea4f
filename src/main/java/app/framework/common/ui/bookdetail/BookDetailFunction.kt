package app.framework.common.ui.bookdetail

import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/** Kind 11: the profile's nickname update, each nickname mapped to the call that saves it. */
class BookDetailFunction(val kind: Int, val function: (Any?) -> Any?) : Function<Any?, CompletableSource> {
    override fun apply(t: Any): CompletableSource = function(t) as CompletableSource
}
