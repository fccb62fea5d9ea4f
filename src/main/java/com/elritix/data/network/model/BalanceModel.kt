/*
 * The user's balance in three parts: main, gift and free.
 */
package com.elritix.data.network.model

data class BalanceModel(
    val balance: Int,
    val giftBalance: Int,
    val freeBalance: Int
)
