/*
 * Contract for account history lists, each fetched as a Single one page at a time.
 */
package hc

import app.model.BatchSubscribeDetail
import app.model.Book
import app.model.CostDetail
import app.model.Pagination
import app.model.PremiumDetail
import app.model.PurchaseDetail
import io.reactivex.Single

interface AccountRepository {
    fun listCostBooks(page: Int): Single<Pagination<Book>>

    fun listPurchaseDetail(page: Int): Single<Pagination<PurchaseDetail>>

    fun listPremiumLog(page: Int): Single<List<PremiumDetail>>

    /**
     * The caller also sets the page size here.
     */
    fun listCostBookDetail(page: Int, size: Int): Single<Pagination<CostDetail>>

    fun listBatchSubscribeDetail(type: Int, page: Int, size: Int): Single<Pagination<BatchSubscribeDetail>>

    /**
     * Paged by offset, not by page number, with no pagination wrapper.
     */
    fun getCostBooks(offset: Int): Single<List<model.SubscribeRecordItem>>
}
