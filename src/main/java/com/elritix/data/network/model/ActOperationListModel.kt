/*
 * A list of ActOperationModel items with a total; both default to empty or zero.
 */
package com.elritix.data.network.model

data class ActOperationListModel(
    val list: List<ActOperationModel> = emptyList(),
    val total: Int = 0
)
