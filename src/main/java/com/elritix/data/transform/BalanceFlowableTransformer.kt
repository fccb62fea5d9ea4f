/*
 * Runs FlowableRefreshBalanceFunction on each upstream item via flatMapSingle, emitting whatever
 * that item's balance-refresh Single yields.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

class BalanceFlowableTransformer(val store: CoreStore) : FlowableTransformer<Any, Any> {
    override fun apply(upstream: Flowable<Any>): Flowable<Any> = upstream.flatMapSingle(FlowableRefreshBalanceFunction(store))
}
