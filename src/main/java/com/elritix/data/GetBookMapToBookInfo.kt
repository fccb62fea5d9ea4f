/*
 * Converts a network book model to a BookInfo, saves it locally, and returns whatever the save
 * call returns.
 */
package com.elritix.data

import app.entity.BookInfo
import com.elritix.data.network.model.BookModel
import converter.toBookInfo

internal class GetBookMapToBookInfo(private val repository: BookShelfDataRepository) :
    (BookModel) -> BookInfo {
    override fun invoke(it: BookModel): BookInfo {
        return repository.store.database.saveBook(it.toBookInfo())
    }
}
