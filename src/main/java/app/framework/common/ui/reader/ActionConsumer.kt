/*
 * Wraps a Kotlin callback as an RxJava Consumer; every kind value, listed or not, passes the item
 * straight to the callback.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Consumer

class ActionConsumer<T>(val kind: Int, val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        when (kind) {
            0 -> callback(t)
            1 -> callback(t)

            3 -> callback(t)
            else -> callback(t)
        }
    }
}
