/*
 * Builds the reader payment dialog's list from plain fields set by the caller. The tip and
 * privilege rows appear only when their text is non-empty. After them come either one row per
 * product followed by the balance and the notice, or, with no products, the empty text and the
 * notice alone. The selected product is tracked as an index into products: updateCurrentSku moves
 * it and rebuilds, and selectedProduct reads it back.
 */
package app.framework.common.ui.reader_group.payment

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.epoxy_models.PaymentEpoxyModelFooter
import app.framework.common.ui.payment.epoxy_models.PaymentTipEpoxyModel
import app.framework.common.ui.reader_group.payment.epoxy_models.CoinEpoxyModelFooter
import app.framework.common.ui.reader_group.payment.epoxy_models.EmptyEpoxyModel
import app.framework.common.ui.reader_group.payment.epoxy_models.EmptyEpoxyModelFooter
import app.framework.common.ui.reader_group.payment.epoxy_models.ProductEpoxyModelBase
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPrivilegeDescriptionEpoxyModel
import com.airbnb.epoxy.EpoxyController

/**
 * The reader's payment dialog list: tip, VIP privilege, products (a tap selects one, 32), the
 * balance and the notice; with no products, the empty text.
 */
class ReaderPaymentDialogController(private val listener: EpoxyOnItemClickListener) : EpoxyController() {
    var tip = ""
    var privilege = ""
    var empty = ""
    var balance = ""
    var notice = ""
    var products: List<PaymentProduct> = emptyList()
    var current = 0
        private set

    val selectedProduct: PaymentProduct? get() = products.getOrNull(current)

    /**
     * Takes any index without a check; an index outside products leaves selectedProduct null and
     * marks no row.
     */
    fun updateCurrentSku(index: Int) {
        current = index
        requestModelBuild()
    }

    override fun buildModels() {
        if (tip.isNotEmpty()) PaymentTipEpoxyModel(tip).id("tip").addTo(this)
        if (privilege.isNotEmpty()) ReaderPrivilegeDescriptionEpoxyModel(privilege).id("privilege").addTo(this)
        if (products.isEmpty()) {
            EmptyEpoxyModel(empty).id("empty").addTo(this)
            EmptyEpoxyModelFooter(notice).id("empty_footer").addTo(this)
            return
        }
        products.forEachIndexed { index, product ->
            ProductEpoxyModelBase(index, product, index == current).apply {
                // The id joins the product id with whether the row is current, so a change of
                // selection gives the row a new id.
                id("sku", product.id + (index == current))
                onSelect = { listener.onClick(32, it, null, null) }
            }.addTo(this)
        }
        CoinEpoxyModelFooter(balance).id("balance", balance).addTo(this)
        PaymentEpoxyModelFooter(notice).id("footer").addTo(this)
    }
}
