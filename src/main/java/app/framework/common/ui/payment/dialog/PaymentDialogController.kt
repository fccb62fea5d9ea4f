/*
 * Builds the payment dialog's Epoxy list from plain fields. The fragment sets these fields and
 * then asks for a rebuild; setting a field alone does not redraw the list. The current index picks
 * one product, which gets the highlighted row and sets the pay button's label and click. Taps go
 * to the shared listener as numbered actions.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.PaymentProductClick
import app.framework.common.ui.payment.epoxy_models.PaymentCardModel
import app.framework.common.ui.payment.epoxy_models.PaymentEdgeToEdgeModel
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel
import app.framework.common.ui.payment.epoxy_models.PaymentFullWidthModel
import app.framework.common.ui.payment.epoxy_models.PaymentHeaderModel
import app.framework.common.ui.payment.epoxy_models.PaymentListItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSectionModel
import app.model.PaymentChannel
import com.airbnb.epoxy.EpoxyController

/**
 * The payment dialog's list: balance, channels (a tap sends 15 with the name), products (a tap
 * selects, 32), the pay button for the selected product (13), a state message and the notice.
 */
class PaymentDialogController(private val listener: EpoxyOnItemClickListener) : EpoxyController() {
    var title = ""
    var balance = ""
    var notice = ""
    var message = ""
    var payLabel = ""
    var channel = ""
    var channels: List<PaymentChannel> = emptyList()
    var products: List<PaymentProduct> = emptyList()
    /**
     * Index into products. If products shrink it can point past the end; then no row is
     * highlighted and no pay button is built.
     */
    private var current = 0

    fun updateCurrentSku(index: Int) {
        // Changing the selection rebuilds every model, since the selection is part of the product
        // ids.
        current = index
        requestModelBuild()
    }

    override fun buildModels() {
        PaymentHeaderModel(title).id("header").addTo(this)
        // The balance text is part of the id, so a new balance counts as a new model.
        PaymentCardModel(balance).id("balance", balance).addTo(this)
        channels.forEach {
            // The current channel's row gets a check prefix. Because the name is the id, a channel
            // switch redraws both the old and the new row.
            val name = if (it.channelCode == channel) "✓ " + it.channelName else it.channelName
            PaymentSectionModel(name).apply {
                id("channel", name)
                // The listener receives the channel's name, not its code.
                onClick = { listener.onClick(15, it.channelName, null, null) }
            }.addTo(this)
        }
        // The message row appears only while there is text to show.
        if (message.isNotEmpty()) PaymentFullWidthModel(message).id("message", message).addTo(this)
        products.forEachIndexed { index, product ->
            PaymentListItemModel(product, index == current).apply {
                id("product", product.id + (index == current))
                onClick = { listener.onClick(32, index, null, null) }
            }.addTo(this)
        }
        products.getOrNull(current)?.let {
            // Label and price are joined with a space; for example, label "Pay" and priceText
            // "0.99" give "Pay 0.99".
            PaymentEdgeToEdgeModel(payLabel + " " + it.priceText).apply {
                id("pay", it.id)
                onClick = { handleClick(this@PaymentDialogController, null) }
            }.addTo(this)
        }
        PaymentFooterModel(notice).id("footer").addTo(this)
    }

    companion object {
        /** The pay button: buys the selected product. */
        @JvmStatic
        fun handleClick(controller: PaymentDialogController, v: View?) {
            // Reads current at tap time, so the tap pays for whatever is selected then. With no
            // product at that index, the tap does nothing.
            val product = controller.products.getOrNull(controller.current) ?: return
            controller.listener.onClick(13, PaymentProductClick(product), null, null)
        }
    }
}
