/*
 * Builds a BookTopicList from its network model, converting the topic only when it is present and
 * copying every book, in order, field by field into a TopicBook.
 */
package com.elritix.data

import com.elritix.data.network.model.BookTopicListModel
import kotlinx.coroutines.d0_2
import mapper.toBookTopic
import model.BookTopicList
import model.TopicBook

/**
 * Mapper between [BookTopicList] and [BookTopicListModel]
 */
internal object BookTopicListMapper : Function1<BookTopicListModel, BookTopicList> {
    override fun invoke(response: BookTopicListModel) = BookTopicList(
        response.topic?.toBookTopic(),
        response.books.map {
            // Arguments are positional, so their order must match the TopicBook constructor; the
            // cover goes through d0_2.Y only when it is non-null, and otherwise stays null.
            TopicBook(
                it.topicId,
                it.position,
                it.id,
                it.name,
                it.authorName,
                it.label,
                it.intro,
                it.status,
                it.wordCount,
                it.className,
                it.subclassName,
                it.tags,
                it.updateTime,
                it.lastChapterTitle,
                it.cover?.let { cover -> d0_2.Y(cover) },
                it.chapterCount,
                it.readNumber,
                it.score
            )
        }
    )
}
