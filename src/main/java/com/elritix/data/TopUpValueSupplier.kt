/*
 * Reads the cached top-up Int for the current user and source, for example under the key
 * "mine_top_up_value_7_home".
 */
package com.elritix.data

class TopUpValueSupplier(
    private val repository: PurchaseDataRepository,
    private val source: String
) : Function0<Int?> {
    override fun invoke(): Int? {
        return repository.store.cache.getInt(0, "mine_top_up_value_${repository.store.getUserId()}_$source")
    }
}
