/*
 * Wraps a Kotlin lambda so that it can serve as an RxJava Predicate, Function or Consumer, with
 * the type choosing how apply casts the lambda's result.
 */
package app.framework.common.ui.bookdetail

import app.model.Message
import app.model.Pagination
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import state.UiState

class FunctionAdapter(val type: Int, val function: (Any?) -> Any?) :
    Predicate<Any?>, Function<Any?, Any?>, Consumer<Any?> {
    /**
     * Every type casts the result to Boolean, so a null or non-Boolean result throws.
     */
    override fun test(t: Any): Boolean {
        return when (type) {
            1 -> function(t) as Boolean
            2 -> function(t) as Boolean
            10 -> function(t) as Boolean
            19 -> function(t) as Boolean
            20 -> function(t) as Boolean
            else -> {
                function(t) as Boolean
            }
        }
    }

    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? {
        when (type) {
            // Casts to generic types check only the erased class, and the nullable targets let a
            // null result pass through.
            0, 4, 5, 6, 7, 9, 11, 12, 13, 14, 15, 16, 17, 18 -> return function(t) as UiState<*>?
            3, 8 -> return function(t) as SingleSource<*>?
            22, 24 -> return function(t) as Message?
            23 -> return function(t) as Boolean?
            25 -> return function(t) as Pagination<*>?
        }

        // Any type not listed above, including unknown ones, expects a Map or null.
        return function(t) as Map<*, *>?
    }
}

/**
 * For callers whose function takes a typed argument.
 */
@Suppress("UNCHECKED_CAST")
fun FunctionAdapter(type: Int, function: Function1<*, *>) = FunctionAdapter(type, function as (Any?) -> Any?)
