/*
 * Applies a freshly received user entity to the shared store. It sets the token on the store and
 * on the network client, then stores the mapped user, caches the uid and sets loginState.
 */
package com.elritix.data

import converter.EntityMappers
import app.entity.UserEntity

class TokenUpdateHandler(private val coreStore: CoreStore) : (UserEntity) -> Unit {
    override fun invoke(user: UserEntity) {
        coreStore.authToken = user.token
        // A null token reaches the network client as an empty string.
        coreStore.network.setToken(user.token.orEmpty())
        coreStore.user = EntityMappers.toUser(user)
        coreStore.cache.saveUserId(user.uid)
        // Because loginState becomes the uid, the loginState > 0 refresh conditions hold for any
        // positive uid.
        coreStore.loginState = user.uid

        if (user.vipLevel == 9) {
            val expiredTime = user.vipExpiredTime
            val currentTime = System.currentTimeMillis() / 1000
            val isVip = when {
                expiredTime < currentTime -> -1
                expiredTime == currentTime -> 0
                else -> 1
            }
        }
    }
}
