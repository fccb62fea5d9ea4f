// Stands in for the app's backend: the reader's chapter text (paid chapters blocked until unlocked), reading time and the end page.
package com.lemonovel.backend

import java.util.WeakHashMap

/** Seconds of reading reported per user. */
private val readingByState = WeakHashMap<State, MutableMap<Int, Int>>()
val State.readingSeconds: MutableMap<Int, Int> get() = readingByState.getOrPut(this) { HashMap() }

fun BackendServer.readerRoutes() {
    // ChapterDetailNewModel; a paid chapter the user has not unlocked comes back with code 5002 and no text.
    route("GET", "v1/book/{book_id}/chapter/{chapter_id}") { r ->
        val id = r.int("chapter_id")
        val c = r.state.books.values.flatMap { it.chapters }.firstOrNull { it.id == id } ?: throw ApiError(404, 404, "no chapter $id")
        val user = r.session?.let { r.state.users[it.userId] }
        val open = c.price == 0 || user != null && (r.state.isUnlocked(user.id, id) ||
            r.param("auto_buy") == "true" && r.state.unlock(user, r.state.books.getValue(c.bookId), listOf(id)))
        mapOf(
            "code" to if (open) 0 else 5002, "desc" to if (open) "ok" else "This chapter is locked",
            "chapter" to mapOf("id" to c.id, "bookId" to c.bookId, "title" to c.title, "code" to c.code, "vip" to c.vip,
                "price" to c.price, "status" to if (open) 0 else 1, "content" to if (open) c.content else null),
            "balance" to user?.let { mapOf("userId" to it.id, "points" to it.points, "coins" to it.coins) }
        )
    }
    route("POST", "v1/reading_time") { r ->
        val user = r.user()
        r.state.readingSeconds[user.id] = (r.state.readingSeconds[user.id] ?: 0) + r.int("seconds")
        BackendServer.ok()
    }
    route("GET", "v1/book/{book_id}/chapter/{chapter_id}/paragraph_comments") { r ->
        r.state.comments.filter { it.chapterId == r.int("chapter_id") }.groupBy { "0" }.mapValues { it.value.size }
    }
    route("GET", "v1/book/{book_id}/last_page") { r ->
        mapOf("userId" to 500 + r.int("book_id"), "followStatus" to 0, "bookId" to r.int("book_id"), "isOriginalBook" to 1)
    }
    route("GET", "v1/coupon/dedicated") { r ->
        val book = r.state.books[r.int("book_id")] ?: throw ApiError(404, 404, "no book")
        mapOf("book" to book.toModel(), "coupon" to mapOf("id" to 0, "value" to 0), "isClaimed" to false)
    }
    // BookListModel: the end page recommends the other books.
    route("GET", "v1/books/{type}") { r ->
        mapOf("books" to r.state.books.values.drop((r.int("page") - 1) * r.int("size")).take(r.int("size")).map { it.toModel() })
    }
}
