/*
 * Sets per-item offsets for a payment list built with Epoxy, choosing the margins from the type of
 * model at each adapter position. Only an EpoxyControllerAdapter gets offsets; any other adapter
 * gets none.
 */
package app.framework.common.ui.reader_group.extra

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentEpoxyModelFooter
import app.framework.common.ui.payment.epoxy_models.PaymentTipEpoxyModel
import app.framework.common.ui.reader_group.payment.epoxy_models.CoinEpoxyModelFooter
import app.framework.common.ui.reader_group.payment.epoxy_models.EmptyEpoxyModel
import app.framework.common.ui.reader_group.payment.epoxy_models.EmptyEpoxyModelFooter
import app.framework.common.ui.reader_group.payment.epoxy_models.ProductEpoxyModelBase
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPrivilegeDescriptionEpoxyModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import kotlinx.coroutines.d0_2

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION (-1) is returned for views that are being removed or are not yet bound; such
        // views keep the zero offsets set by the base call.
        if (position < 0) return

        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            val epoxyModel = adapter.getModelAtPosition(position)
            // Branches are tried in order and the first matching type wins; sides a branch does
            // not set stay at the zero left by the base call.
            when (epoxyModel) {
                is EmptyEpoxyModelFooter -> {
                    outRect.left = d0_2.G(20)
                    outRect.right = d0_2.G(20)
                    outRect.bottom = d0_2.G(6)
                }
                is ProductEpoxyModelBase -> {
                    // Only the product at adapter position 0 gets the larger top gap; a product at
                    // position 3, for example, gets d0_2.G(2).
                    if (position == 0) {
                        outRect.top = d0_2.G(6)
                        outRect.left = d0_2.G(16)
                        outRect.right = d0_2.G(16)
                    } else {
                        outRect.top = d0_2.G(2)
                        outRect.left = d0_2.G(16)
                        outRect.right = d0_2.G(16)
                    }
                }
                is PaymentEpoxyModelFooter, is PaymentTipEpoxyModel -> {
                    outRect.bottom = d0_2.G(6)
                }
                is EmptyEpoxyModel -> {
                    outRect.top = d0_2.G(4)
                    outRect.left = d0_2.G(20)
                    outRect.right = d0_2.G(20)
                    outRect.bottom = d0_2.G(8)
                }
                is CoinEpoxyModelFooter -> {
                    outRect.top = d0_2.G(4)
                    outRect.left = d0_2.G(20)
                    outRect.right = d0_2.G(20)
                    outRect.bottom = d0_2.G(8)
                }
                is ReaderPrivilegeDescriptionEpoxyModel -> {
                    outRect.left = d0_2.G(20)
                    outRect.right = d0_2.G(14)
                }
                else -> {
                    outRect.left = d0_2.G(20)
                    outRect.right = d0_2.G(20)
                    outRect.top = d0_2.G(8)
                    outRect.bottom = d0_2.G(10)
                }
            }
        } else {
            // Clears the offsets when the adapter is not an Epoxy controller.
            outRect.setEmpty()
        }
    }
}
