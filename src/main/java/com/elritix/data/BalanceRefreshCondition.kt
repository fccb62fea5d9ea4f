/*
 * Predicate that is true only while the store's loginState is above zero.
 */
package com.elritix.data

class BalanceRefreshCondition(private val coreStore: CoreStore) : () -> Boolean {
    override fun invoke(): Boolean {
        return coreStore.loginState > 0
    }
}
