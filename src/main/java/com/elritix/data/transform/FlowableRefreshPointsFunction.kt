package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource

/** Refreshes the stored VIP owner data and falls back to the original item if the request fails. */
class FlowableRefreshPointsFunction(private val store: CoreStore) :
    Function1<Any, SingleSource<Any>> {
    override fun invoke(origin: Any): SingleSource<Any> {
        // Errors from fetch, save or map all yield origin, so this Single never fails.
        return store.network.api.fetchVipOwner().doOnSuccess {
            store.database.saveVipOwner(it)
        }.map(FlowableRefreshPointsResultFunction(origin)).onErrorReturn { origin }
    }
}
