/*
 * Builds a product tile in code as a vertical layout of two TextViews, fills them from the product
 * on bind and forwards taps to onClick.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.PaymentProduct
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R

/**
 * A product tile: coins, then bonus and price. index is its place among the products (two a row).
 */
class ProductItemModel(val index: Int, val product: PaymentProduct) : EpoxyModel<LinearLayout>() {
    var onClick: (() -> Unit)? = null

    /**
     * No layout resource; buildView creates the view.
     */
    override fun getDefaultLayout() = 0

    /**
     * Derived from the class name, so every tile shares one view type and tiles recycle one
     * another's views.
     */
    override fun getViewType() = javaClass.name.hashCode()

    override fun buildView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(16, 16, 16, 16)
        // The first child takes the coins text and the second the bonus and price, in the order
        // bind reads them.
        addView(TextView(context))
        addView(TextView(context))
    }

    override fun bind(view: LinearLayout) {
        val res = view.resources
        (view.getChildAt(0) as TextView).text = res.getString(R.string.payment_product_coins, product.coin)
        (view.getChildAt(1) as TextView).text = res.getString(R.string.payment_product_price, product.premium, product.priceText)
        // onClick is read at tap time, so a listener set after binding still runs.
        view.setOnClickListener { onClick?.invoke() }
    }
}
