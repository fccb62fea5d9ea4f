/*
 * A book's server model paired with the user's extension data for it.
 */
package com.elritix.data.network.model

data class BookAndExtensionModel(
    val book: BookModel,
    val extension: BookExtensionModel
)
