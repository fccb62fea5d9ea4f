package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource

/** Refreshes the stored balance and falls back to the original item if the request fails. */
class FlowableRefreshBalanceFunction(private val coreStore: CoreStore) :
    Function1<Any, SingleSource<Any>> {
    override fun invoke(origin: Any): SingleSource<Any> {
        // The save runs before map, and a failure in fetch, save or map yields origin instead.
        return coreStore.network.api.fetchBalance().doOnSuccess {
            coreStore.database.saveBalance(
                it.balance,
                it.giftBalance,
                it.freeBalance
            )
        }.map(FlowableRefreshBalanceResultFunction(origin)).onErrorReturn { origin }
    }
}
