/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each item through.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.functions.Consumer

class NickNameConsumer(private val function: (t: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
