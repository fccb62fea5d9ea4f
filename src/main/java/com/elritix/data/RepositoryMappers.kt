/*
 * Response mappers that the repositories use as RxJava Functions and Consumers. Most pass values
 * through or hand paged network models to d0_2.a0 with their data, one maps complaint chapters,
 * and the popup-act pair converts stored entities and replaces the stored acts with fetched ones.
 */
package com.elritix.data

import app.entity.PopupActEntity
import app.framework.common.ui.reader.end.ReaderEndTask
import app.model.BatchSubscribeDetail
import app.model.Book
import app.model.ComplaintChapter
import app.model.CostDetail
import app.model.DailyRewards
import app.model.Pagination
import app.model.PopupAct
import app.model.PremiumDetail
import app.model.PurchaseDetail
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ComplaintChapterModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.d0_2
import mapper.ModelMappers

/** The repositories' response mappers. */
object ReportCommentMapper : Function<ComplaintChapterModel, ComplaintChapter> {
    override fun apply(model: ComplaintChapterModel) = ModelMappers.toComplaintChapter(model)
}

val userDailyRewardsMapper = Function<DailyRewards, DailyRewards> { it }

val vipDailyRewardsMapper = Function<DailyRewards, DailyRewards> { it }

/**
 * Passes the model's data list as it is; costBookMapper differs only in mapping each book.
 */
private fun <T> page(model: PaginationModel<T>): Pagination<T> = d0_2.a0(model) { model.data }

val costBookMapper = Function<PaginationModel<BookModel>, Pagination<Book>> { d0_2.a0(it) { it.data.map(ModelMappers::toBook) } }

val purchaseDetailMapper = Function<PaginationModel<PurchaseDetail>, Pagination<PurchaseDetail>> { page(it) }

/**
 * The input is typed Any; the cast checks only that it is a PaginationModel, not its element type.
 */
@Suppress("UNCHECKED_CAST")
val premiumLogMapper = Function<Any, List<PremiumDetail>> { (it as PaginationModel<PremiumDetail>).data }

val costBookDetailMapper = Function<PaginationModel<CostDetail>, Pagination<CostDetail>> { page(it) }

val batchSubscribeDetailMapper = Function<PaginationModel<BatchSubscribeDetail>, Pagination<BatchSubscribeDetail>> { page(it) }

/**
 * Parses comma-separated numbers and skips parts that are not floats: "10, 20,x,30.5" gives [10.0,
 * 20.0, 30.5], and an empty string gives an empty array.
 */
private fun rect(text: String) = text.split(",").mapNotNull { it.trim().toFloatOrNull() }.toFloatArray()

val rxPopupActsMapper = Function<List<PopupActEntity>, List<PopupAct>> { list ->
    list.map {
        PopupAct(
            it.id.toInt(), it.title, it.desc, it.image, it.url, it.startTime, it.endTime, it.popPosition, it.icon,
            rect(it.cancelRectF), rect(it.confirmRectF), it.displayTime
        )
    }
}

/** Stores the fetched popup acts in place of the old ones. */
fun fetchPopupActsMapper(repository: ActDataRepositoryImpl) = Consumer<List<PopupAct>> { acts ->
    repository.dataSources.database.holder.db.popupActDao().run {
        // The old popups are cleared before each fetched act is handed to a ReaderEndTask of kind
        // 2, so an empty list leaves the stored popups cleared.
        clearPopups()
        acts.forEach { ReaderEndTask(2, repository, it).run() }
    }
}

val fetchPopupActsResultMapper = Function<List<PopupAct>, List<PopupAct>> { it }

fun String.toRect() = rect(this)
