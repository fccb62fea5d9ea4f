/*
 * Fetches the balance for the given item, saves it through refreshBalance, and then maps the
 * response with SingleRefreshBalanceResultFunction(origin). A failed fetch emits origin.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel
import io.reactivex.SingleSource

class SingleRefreshBalanceFunction(val coreStore: CoreStore) :
    Function1<Any, SingleSource<Any>> {
    override fun invoke(origin: Any): SingleSource<Any> {
        return coreStore.network.api.fetchBalance().doOnSuccess(::refreshBalance)
            .map(SingleRefreshBalanceResultFunction(origin)).onErrorReturn { origin }
    }

    /**
     * Runs in doOnSuccess before map. If the save throws, the error flows to onErrorReturn and
     * origin is emitted.
     */
    private fun refreshBalance(model: BalanceModel) {
        coreStore.database.saveBalance(model.balance, model.giftBalance, model.freeBalance)
    }
}
