/*
 * Retrofit declarations for book search: filter options, paged results by query or by book name,
 * hot books and hot words, and an author's other books. Each returns a Single with one parsed
 * response.
 */
package api

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import com.elritix.data.search.network.model.request.SearchModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApi {
    @POST("v1/search/filter")
    fun getRequest(@Body body: SearchModel): Single<SearchFilterModel>

    /**
     * Takes the same body as the filter call, but returns a page of books.
     */
    @POST("v1/search")
    fun getSearchRequest(@Body body: SearchModel): Single<PaginationModel<SearchBookModel>>

    /**
     * Searches by book name only.
     */
    @POST("v1/search/by_name")
    fun getRequest3(@Body body: SearchByBookNameModel): Single<PaginationModel<SearchBookModel>>

    /**
     * A null language leaves the query parameter out.
     */
    @GET("v1/search/hot_books")
    fun getSearchHotBook(@Query("language") language: String?): Single<SearchHotBookModel>

    /**
     * Both ids go in the query string.
     */
    @GET("v1/search/author_books")
    fun getAuthorOtherBook(@Query("book_id") bookId: Int, @Query("author_id") authorId: Int): Single<List<SearchBookModel>>

    @GET("v1/search/hot_words")
    fun getHotWords(): Single<SearchHotModel>
}
