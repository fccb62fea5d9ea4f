/*
 * Builds the payment screen's Epoxy list from three inputs: the channels-and-products page, the
 * current channel code and the notice text. Each setData call rebuilds every model. Taps go to the
 * shared listener as numbered actions, not to the screen directly.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.epoxy_models.ChannelItemModel
import app.framework.common.ui.payment.epoxy_models.NoticeItemModel
import app.framework.common.ui.payment.epoxy_models.ProductItemModel
import app.framework.common.ui.payment.epoxy_models.SectionTitleModel
import app.model.PaymentChannelsPayList
import com.airbnb.epoxy.Typed3EpoxyController

/**
 * The payment list: title, channels (the current one marked), products two a row, notice.
 * Clicks go to the listener as 15 (channel code) and 13 (PaymentProductClick).
 */
class PaymentController(private val listener: EpoxyOnItemClickListener) :
    Typed3EpoxyController<PaymentChannelsPayList, String, String>() {

    override fun buildModels(data: PaymentChannelsPayList, channel: String, notice: String) {
        SectionTitleModel(data.title).id("title").addTo(this)
        data.channels.forEach {
            // Selection is folded into the id, as the code plus "true" or "false". Changing the
            // channel therefore counts as a new model, and the row redraws.
            val selected = it.channelCode == channel
            ChannelItemModel(it, selected).apply {
                id("channel", it.channelCode + selected)
                onClick = { listener.onClick(15, it.channelCode, null, null) }
            }.addTo(this)
        }
        data.products.forEachIndexed { index, it ->
            val product = PaymentProduct(it)
            ProductItemModel(index, product).apply {
                id("product", it.id)
                onClick = { listener.onClick(13, PaymentProductClick(product), null, null) }
            }.addTo(this)
        }
        NoticeItemModel(notice).id("notice").addTo(this)
    }

    companion object {
        /** Models that override their span fill the row. */
        @JvmStatic
        fun itemSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
    }
}
