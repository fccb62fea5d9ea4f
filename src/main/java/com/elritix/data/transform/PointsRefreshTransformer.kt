package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable

class PointsRefreshTransformer(val store: CoreStore) {
    /**
     * Each item triggers its own fetch; results may arrive out of order.
     */
    fun refreshPoints(upstream: Flowable<Any>) = upstream.flatMapSingle(FlowableRefreshPointsFunction(store))
}
