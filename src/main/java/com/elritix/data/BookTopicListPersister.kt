package com.elritix.data

import model.BookTopicList

/**
 * Stores every book of a [BookTopicList] for the current user
 */
internal class BookTopicListPersister(
    private val repository: RecommendDataRepository,
) : Function1<BookTopicList, BookTopicList> {
    /**
     * Adds each book to the current user's library and returns the same object; an empty list
     * writes nothing.
     */
    override fun invoke(topic: BookTopicList) = topic.apply {
        topicBooks.forEach {
            repository.dataSource.database.setLibrary(
                repository.dataSource.getUserId(),
                it.id
            )
        }
    }
}
