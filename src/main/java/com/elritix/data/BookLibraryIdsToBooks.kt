/*
 * Turns a list of book ids into a remote request by converting them to an IntArray and returning
 * the network source's fetchBooks observable.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import io.reactivex.ObservableSource

/**
 * Get books from remote data source
 */
internal class BookLibraryIdsToBooks(
    private val repository: RecommendDataRepository,
) : Function1<List<Int>, ObservableSource<out List<BookModel>>> {
    override fun invoke(it: List<Int>): ObservableSource<out List<BookModel>> =
        repository.dataSource.network.fetchBooks(it.toIntArray())
}
