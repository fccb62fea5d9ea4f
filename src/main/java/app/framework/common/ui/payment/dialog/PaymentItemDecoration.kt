/*
 * Sets the spacing around each row of the payment dialog's list according to the Epoxy model type
 * at that row, so headers, list items, cards, sections and footers each get their own insets. Each
 * inset is d0_2.G applied to a fixed number chosen per model type.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentCardModel
import app.framework.common.ui.payment.epoxy_models.PaymentEdgeToEdgeModel
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel
import app.framework.common.ui.payment.epoxy_models.PaymentFullWidthModel
import app.framework.common.ui.payment.epoxy_models.PaymentHeaderModel
import app.framework.common.ui.payment.epoxy_models.PaymentListItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSectionModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import kotlinx.coroutines.d0_2

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // super resets all four sides to zero, so any side a branch does not assign stays zero.
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // RecyclerView.NO_POSITION (-1) means the view has no adapter position, either not yet or
        // no longer, so it keeps the zero offsets.
        if (itemPosition < 0) return
        val adapter = parent.adapter as? EpoxyControllerAdapter
        // Without an Epoxy controller adapter the model cannot be looked up, so the row gets no
        // spacing.
        if (adapter == null) {
            outRect.setEmpty()
            return
        }
        when (adapter.getModelAtPosition(itemPosition)) {
            is PaymentHeaderModel -> {
                outRect.top = d0_2.G(10)
                outRect.bottom = d0_2.G(4)
                outRect.left = d0_2.G(20)
                outRect.right = d0_2.G(20)
            }

            is PaymentListItemModel -> {
                // Only the list item at position 0 gets the larger top inset, 6 against 2; list
                // items never set a bottom inset.
                if (itemPosition == 0) {
                    outRect.top = d0_2.G(6)
                    outRect.left = d0_2.G(16)
                    outRect.right = d0_2.G(16)
                } else {
                    outRect.top = d0_2.G(2)
                    outRect.left = d0_2.G(16)
                    outRect.right = d0_2.G(16)
                }
            }

            is PaymentFullWidthModel -> {
                outRect.setEmpty()
            }

            is PaymentEdgeToEdgeModel -> {
                outRect.setEmpty()
            }

            is PaymentCardModel -> {
                outRect.top = d0_2.G(14)
                outRect.left = d0_2.G(24)
                outRect.right = d0_2.G(24)
                outRect.bottom = d0_2.G(14)
            }

            is PaymentSectionModel -> {
                outRect.top = d0_2.G(16)
                outRect.left = d0_2.G(24)
                outRect.right = d0_2.G(24)
                outRect.bottom = d0_2.G(10)
            }

            is PaymentFooterModel -> {
                // Footers get only a bottom inset.
                outRect.bottom = d0_2.G(21)
            }

            else -> {
                // Any other model type falls back to this inset.
                outRect.top = d0_2.G(10)
                outRect.left = d0_2.G(24)
                outRect.right = d0_2.G(24)
                outRect.bottom = d0_2.G(16)
            }
        }

    }
}
