package com.elritix.data.database

import app.entity.UserEntity
import app.model.Message
import app.model.UserVipOwner

/**
 * Writes to the app database. The session's token and balances live in the last login user row.
 */
class BookDao(val holder: DatabaseHolder) {
    private val userDao get() = holder.db.userDao()

    private fun updateLastUser(update: (UserEntity) -> UserEntity) {
        userDao.getLastLoginUser()?.let { userDao.updateUser(update(it)) }
    }

    fun saveUser(user: UserEntity) = userDao.replaceUser(user)

    fun deleteToken(message: Message? = null) = updateLastUser { it.copy(token = null) }

    fun saveBalance(balance: Int, giftBalance: Int, freeBalance: Int) =
        updateLastUser { it.copy(coin = balance, premium = giftBalance, dedicatedPremium = freeBalance) }

    fun saveVipOwner(owner: UserVipOwner) =
        updateLastUser { it.copy(vipLevel = owner.vipLevel, vipExpiredTime = owner.expiryTime, vipState = owner.opening) }
}
