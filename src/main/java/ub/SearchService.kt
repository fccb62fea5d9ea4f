/*
 * Declares the Retrofit search endpoints, each answered as an RxJava Single: hot words for one
 * section, hot words without a section, and placeholders chosen by section id and count.
 */
package ub

import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.SearchHotModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchService {
    @GET("v1/search/hot_words/{section}")
    fun getHotWords(@Path("section") section: Int): Single<Array<String>>

    @GET("v1/search/hot_words")
    fun getHotWordsNew(): Single<SearchHotModel>

    @GET("v1/search/placeholders")
    fun getPlaceholderList(@Query("section_id") sectionId: Int, @Query("num") num: Int): Single<PlaceholderListModel>
}
