/*
 * Predicate that holds only when the store's loginState is greater than zero.
 */
package com.elritix.data

class PointsRefreshCondition(private val coreStore: CoreStore) : () -> Boolean {
    override fun invoke(): Boolean {
        return coreStore.loginState > 0
    }
}
