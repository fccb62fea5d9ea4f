/*
 * Copies an end-page book from its network model into the domain EndPageBook, keeping each field
 * and turning every chapter into an EndPageChapterContent with its id, title and content.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import kotlinx.coroutines.d0_2
import model.EndPageBook
import model.EndPageChapterContent

internal object EndPageBookMapper : Function1<EndPageBookModel, EndPageBook> {
    /**
     * Fields are positional; the cover goes through d0_2.Y only when it is present, and a null
     * cover stays null.
     */
    override fun invoke(it: EndPageBookModel) = EndPageBook(
        it.id,
        it.sectionId,
        it.name,
        it.chapterCount,
        it.authorId,
        it.authorName,
        it.label,
        it.wordCount,
        it.status,
        it.intro,
        it.shortIntro,
        it.tags,
        it.className,
        it.subclassName,
        it.voteNumber,
        it.cover?.let { cover -> d0_2.Y(cover) },
        it.readNumber,
        it.rewardNumber,
        it.lastChapterId,
        it.lastChapterTitle,
        it.updateTime,
        it.chapters.map { chapter -> EndPageChapterContent(chapter.id, chapter.title, chapter.content) },
        it.score,
        it.badgeText
    )
}
