package com.elritix.data.network.model

import app.model.BookReward

data class RewardTopThreeModel(
    val list: List<BookReward>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)
