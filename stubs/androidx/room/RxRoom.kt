// Stand-in for androidx.room:room-rxjava2's RxRoom (the registry does not serve that artifact):
// createFlowable as Room 2.4.2 has it, emitting the query result again on each table change.
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Only the four-argument createFlowable is here; Room's RxRoom also offers createObservable,
 * createSingle and a table-only createFlowable, and makes NOTHING public.
 */
object RxRoom {
    private val NOTHING = Any()

    @JvmStatic
    fun <T> createFlowable(database: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<T>): Flowable<T> {
        val scheduler = Schedulers.from(if (inTransaction) database.transactionExecutor else database.queryExecutor)
        val maybe = Maybe.fromCallable(callable)
        return Flowable.create<Any>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) emitter.onNext(NOTHING)
                }
            }
            if (!emitter.isCancelled) {
                database.invalidationTracker.addObserver(observer)
                emitter.setDisposable(Disposables.fromAction { database.invalidationTracker.removeObserver(observer) })
            }
            if (!emitter.isCancelled) emitter.onNext(NOTHING)
        }, BackpressureStrategy.LATEST)
            .subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
            .flatMapMaybe { maybe }
    }
}
