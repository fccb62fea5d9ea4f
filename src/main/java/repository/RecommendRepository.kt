/*
 * Loads recommendation sections, end page books and hot lists. Parameters typed nullable are
 * optional filters or pages.
 */
package repository

import app.model.Book
import app.model.Recommend
import app.model.Recommend3
import io.reactivex.Single

interface RecommendRepository {
    fun getBookStoreMore(id: String, size: Int?): Single<Recommend3>

    fun getRecommend(sectionType: String, page: Int?, bookId: Int?): Single<Recommend>

    fun getEndPageBooks(page: Int, size: Int, sort: Int?, categoryId: Int?): Single<List<Book>>

    fun getBookHotList(categoryId: Int, gender: Int?): Single<Recommend>
}
