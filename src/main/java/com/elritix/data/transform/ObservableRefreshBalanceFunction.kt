/*
 * Fetches the balance for an incoming item, saves it, and then maps the result with
 * ObservableRefreshBalanceResultFunction(origin). Any failure emits the origin item instead.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource

class ObservableRefreshBalanceFunction(private val coreStore: CoreStore) :
    Function1<Any, SingleSource<Any>> {
    override fun invoke(origin: Any): SingleSource<Any> {
        return coreStore.network.api.fetchBalance().doOnSuccess {
            // Because onErrorReturn sits after doOnSuccess, a failing save is also swallowed and
            // replaced by origin.
            coreStore.database.saveBalance(it.balance, it.giftBalance, it.freeBalance)
        }.map(ObservableRefreshBalanceResultFunction(origin)).onErrorReturn { keepOnError(origin, it) }
    }

    // A failed refresh keeps the original item.
    private fun keepOnError(origin: Any, throwable: Throwable): Any {
        // The throwable is ignored, so no error reaches downstream.
        return origin
    }
}
