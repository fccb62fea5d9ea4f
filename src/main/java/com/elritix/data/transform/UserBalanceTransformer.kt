package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * Refreshes the stored balance after each result; the result passes on even when that fails.
 */
class UserBalanceTransformer<T : Any>(val coreStore: CoreStore) : SingleTransformer<T, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.flatMap { SingleRefreshBalanceFunction(coreStore)(it) as SingleSource<T> }
}
