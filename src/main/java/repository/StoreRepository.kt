package repository

import app.book.model.SearchBook
import app.model.Book
import app.model.Pagination
import app.model.Recommend3
import app.model.SubRecommend
import io.reactivex.Flowable
import io.reactivex.Single

interface StoreRepository {
    fun getStoreRecommends(typeId: Int?, forceRefresh: Boolean, sortType: Int): Flowable<List<Recommend3>>

    fun getChannelRecommends(channelId: String, typeId: Int?, forceRefresh: Boolean): Flowable<List<Recommend3>>

    fun getChannelRecommend(channelId: String, section: Int?): Single<SubRecommend>

    fun listChannelBooks(channelId: String, page: Int, size: Int): Single<List<Book>>

    fun searchByTags(tag: String, sectionId: String?, offset: Int, limit: Int): Single<Pagination<SearchBook>>
}
