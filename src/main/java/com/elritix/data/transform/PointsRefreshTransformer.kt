/*
 * Runs FlowableRefreshPointsFunction on every upstream item via flatMapSingle, which refreshes VIP
 * owner data before emitting each result.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

class PointsRefreshTransformer(val store: CoreStore) : FlowableTransformer<Any, Any> {
    override fun apply(upstream: Flowable<Any>): Flowable<Any> = upstream.flatMapSingle(FlowableRefreshPointsFunction(store))
}
