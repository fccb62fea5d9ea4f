/*
 * A book cover; the server sends only its vert value.
 */
package com.elritix.data.network.model

data class BookCoverModel(val vert: String)
