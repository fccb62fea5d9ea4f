// Stands in for the app's backend: chapter prices, unlocking chapters with dedicated coupons, coins and bonus, the unlock records and batch logs.
package com.lemonovel.backend

/** A chapter [userId] opened, what it took in coins and in bonus (dedicated coupons included), and its batch (0: alone). */
class Unlock(val userId: Int, val bookId: Int, val chapter: Chapter, val coins: Int, val bonus: Int, val batchId: Int,
    val time: Long = System.currentTimeMillis() / 1000)

fun State.isUnlocked(userId: Int, chapterId: Int) = unlocks.any { it.userId == userId && it.chapter.id == chapterId }

/**
 * Opens the paid chapters [ids] of [book] for [user], taking dedicated coupons, then coins, then bonus;
 * false, taking nothing, when they fall short. [batch] makes one batch of them.
 */
fun State.unlock(user: User, book: Book, ids: List<Int>, batch: Boolean = false): Boolean {
    val chapters = book.chapters.filter { it.id in ids && it.price > 0 && !isUnlocked(user.id, it.id) }
    if (chapters.sumOf { it.price } > user.dedicated + user.coins + user.points) return false
    val batchId = if (batch) (unlocks.maxOfOrNull { it.batchId } ?: 0) + 1 else 0
    chapters.forEach { c ->
        val dedicated = minOf(c.price, user.dedicated).also { user.dedicated -= it }
        val coins = minOf(c.price - dedicated, user.coins).also { user.coins -= it }
        user.points -= c.price - dedicated - coins
        unlocks += Unlock(user.id, book.id, c, coins, c.price - coins, batchId)
    }
    return true
}

fun BackendServer.unlockRoutes() {
    fun Request.book(id: Int) = state.books[id] ?: throw ApiError(404, 404, "no book $id")
    fun Request.batch(): Pair<Book, List<Int>> {
        val body = body as Map<*, *>
        return book((body["bookId"] as Number).toInt()) to (body["chapterIds"] as List<*>).map { (it as Number).toInt() }
    }
    fun Request.mine() = state.unlocks.filter { it.userId == user().id }
    fun page(r: Request, list: List<Any?>): Map<String, Any?> {
        val page = r.int("page")
        val size = r.int("size")
        return mapOf("data" to list.drop(page * size).take(size), "total" to list.size,
            "next" to if ((page + 1) * size < list.size) page + 1 else null, "nextToken" to null)
    }

    route("GET", "v1/book/{book_id}/subscription") { r ->
        mapOf("wholeSubscription" to false, "chapterIds" to r.mine().filter { it.bookId == r.int("book_id") }.map { it.chapter.id })
    }
    route("POST", "v1/subscribe/batch/info") { r ->
        val (book, ids) = r.batch()
        val chapters = book.chapters.filter { it.id in ids && !r.state.isUnlocked(r.user().id, it.id) }
        val price = chapters.sumOf { it.price }
        mapOf("startChapterTitle" to (chapters.firstOrNull()?.title ?: ""), "endChapterTitle" to (chapters.lastOrNull()?.title ?: ""),
            "count" to chapters.size, "price" to price, "discountPrice" to price, "dedicatedPremium" to r.user().dedicated,
            "discount" to 1.0, "discountText" to "")
    }
    route("POST", "v1/subscribe/batch") { r ->
        val (book, ids) = r.batch()
        if (!r.state.unlock(r.user(), book, ids, true)) throw ApiError(400, 2001, "not enough coins")
        BackendServer.ok()
    }
    route("GET", "v1/account/unlocks") { r ->
        r.mine().groupBy { it.bookId }.values.map { list ->
            val last = list.last()
            mapOf("bookId" to last.bookId, "chapterId" to last.chapter.id, "title" to r.book(last.bookId).name, "cover" to null,
                "isEntireBook" to false, "chapterCount" to list.size, "coinCost" to list.sumOf { it.coins },
                "bonusCost" to list.sumOf { it.bonus }, "subscribeTime" to last.time, "type" to 1)
        }.reversed().drop(r.int("offset")).take(r.int("size"))
    }
    route("GET", "v1/account/cost_detail") { r ->
        page(r, r.mine().groupBy { if (it.batchId > 0) -it.batchId else it.chapter.id }.values.map { list ->
            val u = list.first()
            mapOf("id" to if (u.batchId > 0) u.batchId else u.chapter.id, "bookId" to u.bookId, "chapterId" to u.chapter.id,
                "coin" to list.sumOf { it.coins }, "premium" to list.sumOf { it.bonus }, "costTime" to u.time, "discountCoin" to 0,
                "chapterTitle" to u.chapter.title, "batch" to (u.batchId > 0))
        }.reversed())
    }
    route("GET", "v1/account/batch_subscribe") { r ->
        page(r, r.mine().filter { it.batchId == r.int("type") }
            .map { mapOf("bookId" to it.bookId, "chapterId" to it.chapter.id, "time" to it.time, "chapterTitle" to it.chapter.title) })
    }
}
