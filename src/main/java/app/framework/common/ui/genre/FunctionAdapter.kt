/*
 * Wraps a single lambda so it can be passed to RxJava as a Function, Predicate or Consumer and to
 * a Play services Task as an OnSuccessListener. Every entry point calls function with the argument
 * it receives. kind only picks a when branch, and every branch makes that same call, so kind never
 * changes the behaviour. The callbacks differ only in what they do with the lambda's result.
 */
package app.framework.common.ui.genre

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Passes every callback straight to [function]; [kind] tells the call sites apart.
 */
class FunctionAdapter<T, R>(
    private val kind: Int,
    val function: (T) -> R
) : Function<T, R>, Predicate<T>, OnSuccessListener<T>, Consumer<T> {
    /**
     * The lambda's result is cast to Boolean. If the lambda returns anything else at runtime, the
     * cast throws ClassCastException.
     */
    override fun test(t: T & Any): Boolean {
        return when (kind) {
            1 -> function(t) as Boolean
            else -> function(t) as Boolean
        }
    }

    /**
     * The lambda's result is discarded, so any side effect in the lambda is the only outcome.
     */
    override fun accept(t: T) {
        when (kind) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            14 -> function(t)
            15 -> function(t)
            16 -> function(t)
            17 -> function(t)
            18 -> function(t)
            19 -> function(t)
            20 -> function(t)
            21 -> function(t)
            22 -> function(t)
            23 -> function(t)
            24 -> function(t)
            25 -> function(t)
            else -> function(t)
        }
    }

    /**
     * Returns the lambda's result unchanged for every kind, including kinds that have no listed
     * branch.
     */
    override fun apply(t: T & Any): R {
        return when (kind) {
            0 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            9 -> function(t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            14 -> function(t)
            15 -> function(t)
            16 -> function(t)
            17 -> function(t)
            18 -> function(t)
            19 -> function(t)
            20 -> function(t)
            21 -> function(t)
            22 -> function(t)
            23 -> function(t)
            else -> function(t)
        }
    }

    /**
     * Same as accept: the result is ignored.
     */
    override fun onSuccess(t: T) {
        function(t)
    }
}
