/*
 * The shelf as pulled from the server: one AudioBook entry per book, with field names and types
 * that differ from BookModel's.
 */
package com.elritix.data.network.model

data class BookShelfPullDataModel(val audioBooks: List<AudioBook>) {
    /**
     * One shelf book; flags such as isGive and top arrive as Int, order as Double and totalPv as a
     * String.
     */
    data class AudioBook(
        val badgeColor: String,
        val badgeText: String,
        val bookChapters: Int,
        val bookCover: BookCoverModel?,
        val bookId: Int,
        val bookScore: Int,
        val bookStatus: Int,
        val bookUpdate: Long,
        val isGive: Int,
        val lastChapterId: Int,
        val lastChapterTitle: String,
        val bookName: String,
        val order: Double,
        val orderFile: Int,
        val sectionId: Int,
        val tId: Int,
        val top: Int,
        val totalPv: String,
        val lastChapterCode: Int,
        val readChapterCode: Int,
        val className: String
    )
}
