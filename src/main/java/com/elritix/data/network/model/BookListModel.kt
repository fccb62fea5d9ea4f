/*
 * A plain list of books as one response body wraps it.
 */
package com.elritix.data.network.model

data class BookListModel(val books: List<BookModel>)
