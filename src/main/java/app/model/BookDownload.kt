/*
 * Download record for one user and book, holding downloaded and downloading chapter counts, a
 * state code and an update time. The cover may be null.
 */
package app.model

data class BookDownload(
    val userId:Int,
    val bookId:Int,
    val bookName:String,
    val subClassName:String,
    val cover:BookCover?,
    val downloadState:Int,
    val downloadedChapterNum:Int,
    val chapterId:Int,
    val updateTime:Long,
    val downloadingChapterNum:Int
)
