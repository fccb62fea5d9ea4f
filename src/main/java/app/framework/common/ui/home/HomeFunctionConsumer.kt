/*
 * Wraps a Kotlin lambda as an RxJava Consumer; every kind value forwards the item to the same
 * handler, cast to Any.
 */
package app.framework.common.ui.home

import io.reactivex.functions.Consumer

class HomeFunctionConsumer(
    val kind: Int,
    val handler: (Any) -> Unit
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> handler(t as Any)
            else -> handler(t as Any)
        }
    }
}
