package com.elritix.data.network.request

data class HistoryCloudSave(val bookIds: Array<String>)
