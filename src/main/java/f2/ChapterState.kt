package f2

/** A chapter's link to its neighbour in the catalog. */
data class ChapterLink(val id: Int, val name: String)

data class ChapterContent(
    val id: Int, val bookId: Int, val name: String, val content: String, val prevChapter: ChapterLink?, val nextChapter: ChapterLink?
)

/** What unlocking a blocked chapter costs. */
data class UnlockHint(
    val discount: Float, val discountText: String, val originalPrice: Int, val dedicatedPremium: Int, val realPrice: Int, val type: Int
)

data class ChapterBalance(val coin: Int, val premium: Int)

/** A chapter as the reader gets it: ready to read, or blocked with the server's code. */
sealed class ChapterState

class ChapterReady(val chapter: ChapterContent) : ChapterState()

class ChapterBlocked(
    val chapter: ChapterContent, val code: Int, val message: String, val unlockHint: UnlockHint?, val balance: ChapterBalance?
) : ChapterState()
