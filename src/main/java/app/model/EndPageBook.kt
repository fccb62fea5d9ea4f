package app.model

/** A book the end page recommends, with its first chapters to read on. */
data class EndPageBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val chapterCount: Int,
    val authorId: Int,
    val authorName: String,
    val label: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val className: String,
    val subclassName: String,
    val voteNumber: Int,
    val cover: BookCover?,
    val readNumber: Int,
    val rewardNumber: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val updateTime: Long,
    val chapters: List<EndPageChapterContent>,
    val score: Float,
    val badgeText: String
) {
    /** The one picked in the end page's top row. */
    var selected = false
}

data class EndPageChapterContent(val id: Int, val title: String, val content: String)
