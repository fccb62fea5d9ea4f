package com.elritix.data.network.request

data class HistoryCloudDelete(val bookIds: Array<String>)
