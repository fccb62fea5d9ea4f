// Stands in for the app's backend: search hot words, placeholders, search by name and an author's other books (v1/search and its filters are in StoreRoutes).
package com.lemonovel.backend

@Suppress("UNCHECKED_CAST")
private fun State.hotWords() = (store["hot_words"] as List<String>?).orEmpty()

fun BackendServer.searchRoutes() {
    route("GET", "v1/search/hot_words") { r -> mapOf("words" to r.state.hotWords()) }
    route("GET", "v1/search/hot_words/{section}") { r -> r.state.hotWords() }
    route("GET", "v1/search/placeholders") { r ->
        val num = r.int("num").takeIf { it > 0 } ?: 3
        mapOf("list" to r.state.books.values.take(num).map { mapOf("bookName" to it.name) })
    }
    route("POST", "v1/search/by_name") { r ->
        val name = ((r.body as Map<*, *>?)?.get("keyword") as String?).orEmpty()
        page(r.state.books.values.filter { name.isNotEmpty() && it.name.contains(name, true) }, 0, 10) { it.searchModel() }
    }
    route("GET", "v1/search/author_books") { r ->
        val book = r.state.books[r.int("book_id")] ?: throw ApiError(404, 404, "no book ${r.int("book_id")}")
        r.state.books.values.filter { it.authorName == book.authorName && it.id != book.id }.map { it.searchModel() }
    }
}
