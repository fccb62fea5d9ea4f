package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable

class BalanceFlowableTransformer(val store: CoreStore) {
    /**
     * One balance fetch per item; flatMapSingle may reorder the emissions.
     */
    fun refreshBalance(upstream: Flowable<Any>) = upstream.flatMapSingle(FlowableRefreshBalanceFunction(store))
}
