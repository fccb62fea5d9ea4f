/*
 * Wraps one callback as an RxJava Function, Predicate or Consumer. apply casts the callback's
 * result to the type its kind names, so a mismatched result throws ClassCastException here rather
 * than further down the stream. test requires a Boolean result, and accept discards the result.
 */
package app.framework.common.ui.comment

import com.elritix.data.network.model.ChapterDetailNewModel

import app.book.model.SearchFilter

class SwitchingFunction(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.Consumer<Any?> {

    override fun apply(arg0: Any): Any? {
        when (kind) {
            // Kind 8 and any kind above 11 take the default branch and expect a List.
            0 -> { return (callback.invoke(arg0) as ra.Resource<*>?) }
            1 -> { return (callback.invoke(arg0) as ra.Resource<*>?) }
            2 -> { return (callback.invoke(arg0) as List<*>?) }
            3 -> { return (callback.invoke(arg0) as List<*>?) }
            4 -> { return (callback.invoke(arg0) as io.reactivex.CompletableSource?) }
            5 -> { return callback.invoke(arg0) as io.reactivex.SingleSource<*>? }
            6 -> { return callback.invoke(arg0) as io.reactivex.SingleSource<*>? }
            7 -> { return (callback.invoke(arg0) as io.reactivex.SingleSource<*>?) }
            9 -> { return callback.invoke(arg0) }
            10 -> { return callback.invoke(arg0) as ChapterDetailNewModel? }
            11 -> { return callback.invoke(arg0) as SearchFilter? }
            else -> { return (callback.invoke(arg0) as List<*>?) }
        }
    }

    override fun test(arg0: Any): Boolean {
        // A null or non-Boolean result throws here, because the cast is not nullable.
        return callback.invoke(arg0) as Boolean
    }

    override fun accept(arg0: Any?) {
        when (kind) {
            0 -> { callback.invoke(arg0) }
            else -> { callback.invoke(arg0) }
        }
    }
}
