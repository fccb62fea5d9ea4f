// Stands in for the app's backend: book detail, catalog, score, rewards, comments, reports and feedback routes.
package com.lemonovel.backend

class Comment(
    val id: Int, val bookId: Int, val userId: Int, val nick: String, val content: String, val chapterId: Int,
    val createTime: Long = System.currentTimeMillis() / 1000, val likes: MutableSet<Int> = HashSet()
) {
    /** CommentModel */
    fun toModel(me: Int?) = mapOf(
        "id" to id, "userId" to userId, "bookId" to bookId, "chapterId" to chapterId, "likeCount" to likes.size,
        "nickname" to nick, "content" to content, "createTime" to createTime, "isVoted" to (me in likes)
    )
}

class Reward(val bookId: Int, val userId: Int, val num: Int)

/** BookModel */
fun Book.toModel(): Map<String, Any?> {
    val last = chapters.lastOrNull()
    return mapOf(
        "id" to id, "sectionId" to 1, "userId" to 500 + id, "name" to name, "authorName" to authorName, "label" to className,
        "intro" to intro, "shortIntro" to intro, "tags" to tags, "updateTime" to 1700000000L, "chapterCount" to chapters.size,
        "lastChapterId" to (last?.id ?: 0), "lastChapterTitle" to (last?.title ?: ""), "wordCount" to chapters.sumOf { it.content.length },
        "status" to status, "className" to className, "subclassName" to className, "wholeSubscribe" to false, "voteNumber" to 0,
        "readNumber" to 0, "badgeText" to "", "evaluation" to "", "cover" to mapOf("vert" to ""), "latestChapterUpdate" to 1700000000L,
        "bookUpdateState" to false, "score" to score, "bookTag" to tags, "createTime" to 1700000000L, "copyright" to "",
        "isOriginal" to 1, "ageClass" to "", "authorHomeLink" to "", "totalPv" to "0", "vipBookLabel" to 0, "bookVip" to 0, "isVipPreempt" to 0
    )
}

/** Text parts of a multipart body; a file part becomes "<file name>:<size>". */
fun parseMultipart(type: String, raw: String): Map<String, List<String>> {
    val boundary = "--" + type.substringAfter("boundary=").trim('"')
    return raw.split(boundary).mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n")
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        name to (Regex("filename=\"([^\"]*)\"").find(head)?.let { "${it.groupValues[1]}:${body.length}" } ?: body)
    }.groupBy({ it.first }, { it.second })
}

fun BackendServer.bookRoutes() {
    fun Request.book() = state.books[int("book_id")] ?: throw ApiError(404, 404, "no book ${int("book_id")}")
    fun Request.me() = session?.userId
    fun State.fans(bookId: Int) = rewards.filter { it.bookId == bookId }.groupBy { it.userId }
        .map { (user, list) -> user to list.sumOf { it.num } }.sortedByDescending { it.second }
        .mapIndexed { i, (user, num) ->
            mapOf("userId" to user, "num" to num, "costTime" to 0L, "avatarUrl" to "", "prizeDesc" to "", "name" to (users[user]?.nick ?: ""),
                "ranking" to i + 1, "userVipLevel" to 0, "userVipType" to 0)
        }
    fun Request.report(kind: String) = mapOf("kind" to kind, "userId" to me()) + form.mapValues { it.value.first() } + query.mapValues { it.value.first() }

    route("GET", "v1/book/{book_id}") { r -> r.book().toModel() }
    route("GET", "v1/book/{book_id}/catalog") { r ->
        r.book().chapters.drop(r.int("start")).take(r.param("limit")?.toInt() ?: Int.MAX_VALUE)
            .map { mapOf("id" to it.id, "title" to it.title, "code" to it.code, "vip" to it.vip, "price" to it.price) }
    }
    route("GET", "v1/book/{book_id}/free") { r -> r.book(); mapOf("isFree" to false, "limitTime" to 0L) }
    route("GET", "v1/book/{book_id}/score") { r -> r.book(); mapOf("translationQuality" to 0, "storyDevelopment" to 0, "storyTheme" to 0) }
    route("POST", "v1/book/{book_id}/score") { r -> r.user(); r.book(); BackendServer.ok() }
    route("POST", "v1/book/{book_id}/collection") { r ->
        r.state.shelves.getOrPut(r.user().id) { LinkedHashSet() } += r.book().id
        BackendServer.ok()
    }
    route("GET", "v1/book/{book_id}/reward/top3") { r ->
        val fans = r.state.fans(r.book().id)
        mapOf("list" to fans.take(3), "rewardNum" to fans.size, "fuzzyRewardNum" to fans.size.toString())
    }
    route("GET", "v1/book/{book_id}/reward") { r -> r.state.fans(r.book().id).drop((r.int("page") - 1) * r.int("size")).take(r.int("size")) }
    route("GET", "v1/book/{book_id}/reward/ranking") { r -> r.state.fans(r.book().id).take(r.int("limit")) }
    route("GET", "v1/book/{book_id}/report_info") { r -> r.book(); mapOf("title" to "", "intro" to "", "type" to "", "url" to "") }

    route("GET", "v1/book/{book_id}/comments") { r ->
        val list = r.state.comments.filter { it.bookId == r.book().id }
            .sortedWith(if (r.int("sort") == 1) compareByDescending { it.likes.size } else compareByDescending<Comment> { it.id })
        list.drop(r.int("offset")).take(r.int("limit")).map { it.toModel(r.me()) }
    }
    route("POST", "v1/book/{book_id}/comments") { r ->
        val user = r.user()
        val content = r.string("content").trim()
        if (content.isEmpty()) throw ApiError(400, 400, "empty comment")
        val comment = Comment((r.state.comments.maxOfOrNull { it.id } ?: 0) + 1, r.book().id, user.id, user.nick, content, r.param("chapter_id")?.toInt() ?: 0)
        r.state.comments += comment
        comment.toModel(user.id)
    }
    fun Request.comment() = state.comments.firstOrNull { it.id == int("comment_id") } ?: throw ApiError(404, 404, "no comment")
    route("POST", "v1/comment/{comment_id}/like") { r ->
        val c = r.comment()
        val me = r.user().id
        if (!c.likes.remove(me)) c.likes += me
        c.toModel(me)
    }
    route("POST", "v1/comment/{comment_id}/delete") { r ->
        val c = r.comment()
        if (c.userId != r.user().id) throw ApiError(403, 403, "not your comment")
        r.state.comments.remove(c)
        BackendServer.ok()
    }

    route("POST", "v1/report/book") { r -> r.state.reports += r.report("book"); BackendServer.ok() }
    route("POST", "v1/report/chapter") { r -> r.state.reports += r.report("chapter"); mapOf("meta" to BackendServer.ok()) }
    route("POST", "v1/report/comment") { r -> r.comment(); r.state.reports += r.report("comment"); mapOf("meta" to BackendServer.ok()) }
    route("POST", "v1/report/chapter_issue") { r -> r.state.reports += r.report("chapter_issue"); BackendServer.ok() }
    route("POST", "v1/report/web_error") { r -> r.state.reports += r.report("web_error"); BackendServer.ok() }
    /** FeedbackItem: a report sent from the feedback form; its id counts the reports from 1. */
    fun feedback(i: Int, it: Map<String, Any?>) = mapOf("id" to i + 1, "content" to it["content"],
        "images" to listOfNotNull((it["photo"] as String?)?.let { p -> "${baseUrl}feedback/${i + 1}/${p.substringBeforeLast(':')}" }))
    fun Request.feedbacks() = state.reports.withIndex()
        .filter { it.value["kind"] == "web_error" && it.value["page_url"] == "feedback" && it.value["userId"] == user().id }
    route("GET", "v1/feedback") { r -> r.feedbacks().map { feedback(it.index, it.value) }.reversed() }
    route("GET", "v1/feedback/{feed_id}") { r ->
        r.feedbacks().firstOrNull { it.index + 1 == r.int("feed_id") }?.let { feedback(it.index, it.value) } ?: throw ApiError(404, 404, "no feedback")
    }
}
