/*
 * Writes the balance, gift balance and free balance of a fetched BalanceModel to the core store's
 * database and returns nothing.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BalanceModel

class CompletableRefreshBalanceFunction(private val coreStore: CoreStore) :
    Function1<BalanceModel, Unit> {
    override fun invoke(model: BalanceModel) {
        coreStore.database.saveBalance(
            model.balance, model.giftBalance, model.freeBalance
        )
    }
}
