/*
 * Wraps a Kotlin (Any?) -> Unit as an RxJava Consumer; types 0, 1 and any other value all just
 * call function with the item.
 */
package app.framework.common.ui.reader.end

import io.reactivex.functions.Consumer

class Function1Consumer(
    val type: Int,
    val function: (Any?) -> Unit
) : Consumer<Any?> {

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
