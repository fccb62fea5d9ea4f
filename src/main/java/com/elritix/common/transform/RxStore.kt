package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {
    // invalidation signal
    private val invalidations = PublishSubject.create<String>()

    val token = Any()

    fun invalidate(key: String) {
        invalidations.onNext(key)
    }

    fun <T : Any> createFlowable(
        key: String,
        factory: () -> T?
    ): Flowable<T> {
        val flowable = Flowable.create<Any>(
            { emitter ->
                if (!emitter.isCancelled) {
                    // Matches by substring, so invalidate("book") also refreshes the key
                    // "book:12".
                    val disposable = invalidations.hide()
                        .filter { key.contains(it) }
                        .doOnNext { emitter.onNext(token) }
                        .subscribe()
                    // Drops the invalidation subscription once downstream cancels.
                    emitter.setDisposable(Disposables.fromAction { disposable.dispose() })
                }
                if (!emitter.isCancelled) {
                    // The first signal makes the factory run right away, off the caller's thread.
                    // A null result emits nothing, and LATEST keeps only the newest pending
                    // signal.
                    emitter.onNext(token)
                }
            }, BackpressureStrategy.LATEST
        )
            .observeOn(Schedulers.io())

            .map { Holder(factory()) }
            .filter { it.value != null }
            .map { it.value!! }
        return flowable
    }

    // Wraps a possibly null value so it can travel through the stream
    class Holder<T>(val value: T)

    /** The holder of no value, which the stream drops. */
    val EMPTY = Holder(null)

    /** A factory's result, null included, wrapped for the stream. */
    fun <T> Value(value: T) = Holder(value)

}
