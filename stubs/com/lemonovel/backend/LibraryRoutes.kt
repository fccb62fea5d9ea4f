// Stands in for the app's backend: the shelf per user (add, put, pull, removals), the cloud reading history and chapter lists for download.
package com.lemonovel.backend

import java.security.MessageDigest

fun BackendServer.libraryRoutes() {
    fun Request.shelf() = state.shelves.getOrPut(user().id) { LinkedHashSet() }
    fun Request.history() = state.cloudHistory.getOrPut(user().id) { LinkedHashMap() }
    fun Request.ids(key: String) = ((body as? Map<*, *>)?.get(key) as? List<*>).orEmpty()
        .map { ((it as? Map<*, *>)?.get("bookId") ?: it).toString().toDouble().toInt() }
    fun Book.cloud(time: Long) = mapOf(
        "bookId" to id, "bookName" to name, "cover" to "", "author" to authorName, "recUpdate" to 1700000000L, "completed" to (status == 2),
        "chapterTitle" to (chapters.lastOrNull()?.title ?: ""), "chapterNumber" to chapters.size, "charged" to false, "words" to 0,
        "readPercentage" to 0f, "blockId" to 0, "progress" to 0f, "time" to time
    )

    route("POST", "v1/shelf/add") { r -> r.shelf() += r.int("book_id"); BackendServer.ok() }
    // The pushed books join the user's shelf: a sync keeps the ids the server holds.
    route("POST", "v1/shelf/put") { r -> r.shelf() += r.ids("books").filter { it in r.state.books }; BackendServer.ok() }
    route("POST", "v1/shelf/sync") { r -> r.shelf() -= r.ids("remove").toSet(); BackendServer.ok() }
    route("GET", "v1/shelf/{library_id}") { r -> r.shelf().mapNotNull { r.state.books[it]?.cloud(0L) } }

    route("POST", "v1/history/cloud/save") { r ->
        r.ids("bookIds").filter { it in r.state.books }.forEach { r.history().putIfAbsent(it, System.currentTimeMillis()) }
        BackendServer.ok()
    }
    route("POST", "v1/history/cloud/delete") { r -> r.ids("bookIds").forEach { r.history().remove(it) }; BackendServer.ok() }
    // The pull is signed: md5 of the app key, the salt and the time sent.
    route("GET", "v1/history/cloud") { r ->
        val text = System.getProperty("lemonovel.app_key", "lemonovel") + "YOUR_SIGN_SALT" + r.string("time")
        val sign = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        if (sign != r.string("sign")) throw ApiError(403, 403, "bad sign")
        r.history().entries.sortedByDescending { it.value }.mapNotNull { (id, time) ->
            r.state.books[id]?.let { b ->
                val c = b.chapters.firstOrNull()
                mapOf("bookId" to id, "bookName" to b.name, "chapterId" to (c?.id ?: 0), "chapterTitle" to (c?.title ?: ""), "chapterCode" to (c?.code ?: 0),
                    "position" to 0, "readTime" to time, "section" to 1, "bookUpdate" to 0L, "lastChapterCode" to (b.chapters.lastOrNull()?.code ?: 0),
                    "className" to b.className, "subclassName" to b.className)
            }
        }
    }

    // Batches of the book's chapters from the first: 10, 50, then all of them.
    route("GET", "v1/book/{book_id}/download_chapters") { r ->
        val book = r.state.books[r.int("book_id")] ?: throw ApiError(404, 404, "no book")
        val first = book.chapters.firstOrNull()
        val batches = listOf(10, 50, book.chapters.size).filter { it <= book.chapters.size }.distinct()
        mapOf("wholeSubscribe" to 0, "dedicatedPremium" to 0, "defaultSelected" to 0, "data" to batches.map { n ->
            val price = book.chapters.take(n).sumOf { it.price }
            mapOf("chapterNum" to n, "chapterTitle" to (first?.title ?: ""), "chapterCodeDesc" to "", "count" to n, "discount" to 1f,
                "discountRelief" to "", "ifDiscountPrice" to 0, "originPrice" to price, "realPrice" to price, "discountReliefZH" to "",
                "chapterId" to (first?.id ?: 0))
        })
    }
}
