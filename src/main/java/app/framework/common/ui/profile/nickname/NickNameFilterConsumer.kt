/*
 * Serves one Boolean function as both a Predicate, whose test returns its result, and a Consumer,
 * which discards it.
 */
package app.framework.common.ui.profile.nickname

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class NickNameFilterConsumer(private val function: (t: Any?) -> Boolean) : Predicate<Any?>,
    Consumer<Any?> {
    override fun test(t: Any) = function(t)
    override fun accept(t: Any?) {
        function(t)
    }
}
