/*
 * Wraps a Kotlin lambda as an RxJava Function, Predicate and Consumer, so one object can be given
 * to map, filter or subscribe. The input is cast to T1 without a runtime check, and type chooses
 * what the lambda's result is cast to in apply.
 */
package app.framework.common.ui.exclusive

import app.model.Pagination
import app.model.Recommend3
import app.model.UpdateBookList
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import state.UiState

class FunctionAdapter<T1, T2>(val type: Int, val function: (T1) -> T2) : Function<Any?, Any>, Predicate<Any?>, Consumer<Any?> {
    /**
     * The lambda's result is discarded.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val tt = t as T1
                function(tt)
            }
            else -> {
                function(t as T1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                function(t as T1) as UiState<List<Recommend3>>
            }
            1 -> {
                function(t as T1) as UiState<UpdateBookList>
            }
            3 -> {
                function(t as T1) as CompletableSource
            }
            5 -> {
                function(t as T1) as SingleSource<*>
            }
            6 -> {
                function(t as T1) as Pagination<*>
            }
            else -> {
                function(t as T1) as List<*>
            }
        }
    }

    /**
     * The lambda must return a Boolean whatever the type, or the cast throws.
     */
    override fun test(t: Any):Boolean {
        return when (type) {
            2 -> {
                function(t as T1) as Boolean
            }
            4 -> {
                function(t as T1) as Boolean
            }
            else -> {
                function(t as T1) as Boolean
            }
        }
    }


}
