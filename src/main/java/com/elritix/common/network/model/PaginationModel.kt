/*
 * One page of items with a total and a nullable next page number or token.
 */
package com.elritix.common.network.model

data class PaginationModel<T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val nextToken: String?
)
