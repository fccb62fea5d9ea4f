/*
 * Lets a Kotlin function serve as an RxJava Consumer, passing each throwable straight through.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

class IndexedFunctionConsumer(private val index: Int, private val function: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) = function(t)
}
