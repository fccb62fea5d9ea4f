package com.elritix.data.network.model

data class ServerTimeModel(val time: Long)
