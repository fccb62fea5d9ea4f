/*
 * Wraps a function as an RxJava Consumer: kind 0 passes item and function to
 * ObserverUpdateNickDisposable1.consume, other kinds call it directly.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

class FunctionConsumer(private val kind: Int, private val function: (t: Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> ObserverUpdateNickDisposable1.consume(function, t)
            1 -> function(t)
            else -> function(t)
        }
    }
}
