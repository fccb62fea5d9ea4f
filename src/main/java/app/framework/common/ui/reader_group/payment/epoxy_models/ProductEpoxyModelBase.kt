/*
 * Shows one payment product as a text row built in code, marks the selected one and passes taps on
 * to onSelect with the row's index.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.PaymentProduct
import com.airbnb.epoxy.EpoxyModel

/**
 * A product row: the selected one is marked; a tap reports its index.
 */
class ProductEpoxyModelBase(val index: Int, val product: PaymentProduct, val selected: Boolean) :
    EpoxyModel<ReaderPaymentSkuDialogItem>() {
    var onSelect: ((Int) -> Unit)? = null

    /**
     * No layout resource is used, because buildView creates the view in code.
     */
    override fun getDefaultLayout() = 0

    override fun getViewType() = javaClass.name.hashCode()

    override fun buildView(parent: ViewGroup): View = ReaderPaymentSkuDialogItem(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: ReaderPaymentSkuDialogItem) {
        view.sku = index
        view.clickListener = onSelect
        // For a selected product with coin 100, premium 20 and price text 0.99, the row reads "✓
        // 100 + 20 · 0.99".
        view.text = (if (selected) "✓ " else "") + product.coin + " + " + product.premium + " · " + product.priceText
    }
}
