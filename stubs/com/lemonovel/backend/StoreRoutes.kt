// Stands in for the app's backend: the store's recommend sections, "more" lists, Discover channels, rankings, genres, tag search, and the search and genre lists with their filters.
package com.lemonovel.backend

@Suppress("UNCHECKED_CAST")
private fun State.storeList(key: String) = (store[key] as List<Map<String, Any?>>?).orEmpty()

private fun Map<String, Any?>.ints(key: String) = (this[key] as List<*>?).orEmpty().map { (it as Number).toInt() }

private fun State.section(id: Int) = storeList("sections").firstOrNull { (it["id"] as Number).toInt() == id }
    ?: throw ApiError(404, 404, "no section $id")

private fun State.booksOf(ids: List<Int>) = ids.mapNotNull { books[it] }

/** The books' genres, numbered in order of first appearance. */
private fun State.genres() = books.values.map { it.className }.distinct()

private fun Book.words() = chapters.sumOf { it.content.length }

/** BookModel */
fun Book.storeModel(): Map<String, Any?> = mapOf(
    "id" to id, "sectionId" to 1, "userId" to 0, "name" to name, "authorName" to authorName, "label" to "",
    "intro" to intro, "shortIntro" to intro, "tags" to tags, "updateTime" to 0L, "chapterCount" to chapters.size,
    "lastChapterId" to (chapters.lastOrNull()?.id ?: 0), "lastChapterTitle" to (chapters.lastOrNull()?.title ?: ""),
    "wordCount" to words(), "status" to status, "className" to className, "subclassName" to "", "wholeSubscribe" to false,
    "voteNumber" to 0, "readNumber" to 0, "badgeText" to "", "evaluation" to "", "cover" to mapOf("vert" to ""),
    "latestChapterUpdate" to 0L, "bookUpdateState" to false, "score" to 8.0, "bookTag" to tags, "createTime" to 0L,
    "copyright" to "", "isOriginal" to 1, "ageClass" to "", "authorHomeLink" to "", "totalPv" to "0", "vipBookLabel" to 0,
    "bookVip" to 0, "isVipPreempt" to 0, "rankGroupId" to null, "rankType" to null, "dataId" to null
)

/** SearchBookModel */
fun Book.searchModel(): Map<String, Any?> = mapOf(
    "bookId" to id, "sectionId" to 1, "bookName" to name, "authorName" to authorName, "label" to "", "tags" to tags,
    "intro" to intro, "bookTag" to tags, "wordCount" to words(), "status" to status, "category" to className,
    "subclass" to "", "cover" to mapOf("vert" to ""), "score" to 8.0, "readCount" to "0", "vip" to 0,
    "updateTime" to 0L, "ageClass" to "", "badge" to ""
)

/** StoreRecommendModel */
private fun State.recommendModel(section: Map<String, Any?>) =
    mapOf("id" to section["id"], "name" to section["name"], "type" to section["type"], "books" to booksOf(section.ints("books")).map { it.storeModel() }, "tags" to (section["tags"] ?: emptyList<String>()))

private fun State.channel(id: String) = storeList("channels").firstOrNull { it["id"] == id } ?: throw ApiError(404, 404, "no channel $id")

/** PaginationModel of [items] from [offset]; next is -1 once offset is past the end. */
fun <T> page(items: List<T>, offset: Int, size: Int, map: (T) -> Any?): Map<String, Any?> {
    val end = minOf(items.size, offset + size)
    return mapOf("data" to items.subList(minOf(offset, end), end).map(map), "total" to items.size,
        "next" to if (offset < items.size) end else -1, "nextToken" to null)
}

private fun Request.bodyParam(name: String) = (body as Map<*, *>?)?.get(name)

fun BackendServer.storeRoutes() {
    route("GET", "v1/store/type/{type_id}") { r -> r.state.storeSections(r.state.store.ints("home")) }
    route("GET", "v1/store/channels") { r -> r.state.storeList("channels").map { mapOf("channelId" to it["id"], "name" to it["name"]) } }
    route("GET", "v1/store/more/{id}") { r -> r.state.recommendModel(r.state.section(r.int("id"))) }
    route("GET", "v1/store/channel/{channel_id}") { r -> r.state.storeSections(r.state.channel(r.string("channel_id")).ints("sections")) }
    route("GET", "v1/store/channel/{channel_id}/page") { r ->
        val channel = r.state.channel(r.string("channel_id"))
        mapOf("title" to channel["title"], "recommends" to r.state.storeSections(channel.ints("sections")))
    }
    route("GET", "v1/store/channel/{channel_id}/books") { r ->
        val channel = r.state.channel(r.string("channel_id"))
        val books = r.state.books.values.filter { it.className == channel["className"] }
        val size = r.int("size")
        mapOf("books" to books.drop((r.int("page") - 1) * size).take(size).map { it.storeModel() })
    }
    route("GET", "v1/recommend/{section_type}") { r ->
        val books = r.state.books.values.map { it.storeModel() }
        mapOf("name" to r.string("section_type"), "books" to books, "item" to books, "type" to 1, "limitTime" to 0L, "id" to 0)
    }
    route("GET", "v1/ranking/tabs") { r ->
        val groups = r.state.storeList("ranks").map { g ->
            mapOf("id" to g["id"], "name" to g["name"], "list" to (g["list"] as List<Map<String, Any?>>).map { mapOf("type" to it["type"], "name" to it["name"]) })
        }
        mapOf("list" to groups, "tabs" to groups)
    }
    route("GET", "v1/ranking/books") { r ->
        val rankId = r.string("rank_id")
        val (group, rank) = r.state.storeList("ranks").flatMap { g -> (g["list"] as List<Map<String, Any?>>).map { g to it } }
            .firstOrNull { it.second["type"] == rankId } ?: throw ApiError(404, 404, "no ranking $rankId")
        val size = r.int("size")
        val books = r.state.booksOf(rank.ints("books")).drop((r.int("page") - 1) * size).take(size)
        mapOf("title" to rank["name"], "list" to books.map { b ->
            mapOf("bookId" to b.id, "sectionId" to 1, "name" to b.name, "wordCount" to b.words(), "status" to b.status,
                "intro" to b.intro, "category" to b.className, "bookCover" to mapOf("vert" to ""), "subCategory" to "",
                "bookTags" to b.tags, "shortIntro" to b.intro, "authorName" to b.authorName, "score" to 8.0, "totalPv" to "0",
                "vipBookLabel" to 0, "dataId" to "", "rankGroupId" to group["id"], "rankType" to rankId)
        })
    }
    route("GET", "v1/genre/{section}") { r ->
        val items = r.state.genres().mapIndexed { i, name -> mapOf("group_id" to i + 1, "group_img" to "", "group_name" to name, "sort" to i) }
        mapOf("list" to listOf(mapOf("title" to "Genres", "item" to items)))
    }
    route("POST", "v1/books/tags") { r ->
        val tag = r.bodyParam("book_tags") as String?
        val books = r.state.books.values.filter { tag.isNullOrEmpty() || tag in it.tags.split(',') }
        page(books, (r.bodyParam("offset") as Number? ?: 0).toInt(), (r.bodyParam("limit") as Number? ?: 10).toInt()) { it.searchModel() }
    }
    // Genre lists (genreId is the group id): page is a status option, perPage a sort option. Keyword
    // searches: isFinish is a category, page a word-count option, perPage a status option. sortType is the offset.
    route("POST", "v1/search/filter") { r ->
        val statuses = listOf(mapOf("id" to 1, "title" to "Ongoing"), mapOf("id" to 2, "title" to "Completed"))
        if (r.bodyParam("genreId") != null) {
            mapOf("tags" to emptyList<Any>(), "vipOptions" to emptyList<Any>(), "statuses" to statuses,
                "sorts" to listOf(mapOf("id" to 1, "title" to "Most Chapters", "key" to "chapters"), mapOf("id" to 2, "title" to "A to Z", "key" to "name")))
        } else {
            val matches = r.state.books.values.filter { it.matches((r.bodyParam("keyword") as String?).orEmpty()) }
            mapOf("tags" to matches.groupBy { it.className }.map { (name, list) -> mapOf("id" to list.size, "title" to name) },
                "vipOptions" to emptyList<Any>(), "statuses" to statuses,
                "sorts" to WORDS.mapIndexed { i, w -> mapOf("id" to i + 1, "title" to w.first, "key" to w.first) })
        }
    }
    route("POST", "v1/search") { r ->
        val keyword = (r.bodyParam("keyword") as String?).orEmpty()
        val genreList = r.bodyParam("genreId") != null
        val genre = (r.bodyParam("genreId") as String?)?.toIntOrNull()?.let { r.state.genres().getOrNull(it - 1) }
        val first = (r.bodyParam("page") as Number?)?.toInt()
        val second = (r.bodyParam("perPage") as Number?)?.toInt()
        val status = if (genreList) first else second
        val words = if (genreList) null else first?.let { WORDS.getOrNull(it - 1)?.second }
        val category = r.bodyParam("isFinish") as String?
        var books = r.state.books.values.filter {
            it.matches(keyword) && (genre == null || it.className == genre) && (category == null || it.className == category) &&
                (status == null || it.status == status - 1) && (words == null || it.words() in words)
        }
        when (if (genreList) second else null) {
            1 -> books = books.sortedByDescending { it.chapters.size }
            2 -> books = books.sortedBy { it.name }
        }
        page(books, (r.bodyParam("sortType") as Number? ?: 0).toInt(), 10) { it.searchModel() }
    }
}

/** The search screen's word-count options. */
private val WORDS = listOf("Under 200 words" to (0 until 200), "200 words and up" to (200 until Int.MAX_VALUE))

private fun Book.matches(keyword: String) = keyword.isEmpty() || name.contains(keyword, true) || authorName.contains(keyword, true)

private fun State.storeSections(ids: List<Int>) = ids.map { recommendModel(section(it)) }
