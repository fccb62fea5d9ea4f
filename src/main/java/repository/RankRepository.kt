/*
 * Lists ranking tabs as a Flowable, and one page of ranking books filtered by optional category
 * and gender.
 */
package repository

import app.model.RankingBookList
import com.elritix.domain.model.RankingTab
import io.reactivex.Flowable
import io.reactivex.Single

interface RankRepository {
    fun listRankingTabWithCache(page: Int?): Flowable<List<RankingTab>>

    fun listRankingBook(rankId: String, page: Int, size: Int, categoryId: Int?, gender: Int?): Single<RankingBookList>
}
