package com.elritix.data.network.model

data class SystemWarnModel(val id: Int, val title: String, val desc: String)
