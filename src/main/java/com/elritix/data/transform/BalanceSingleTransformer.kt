/*
 * After the upstream Single succeeds, chains a balance refresh. The final value is whatever
 * SingleRefreshBalanceFunction emits for that upstream value.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class BalanceSingleTransformer(val coreStore: CoreStore) : SingleTransformer<Any, Any> {
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return upstream.flatMap(SingleRefreshBalanceFunction(coreStore))
    }
}
