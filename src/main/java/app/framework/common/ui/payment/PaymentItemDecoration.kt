/*
 * Sets the spacing around each row of the Epoxy-built payment list by checking the row's model
 * type. Channel, product, notice, section title and banner models get their own top, side and
 * bottom gaps, group models get none, and any other model gets a default. Products alternate
 * between two columns by the parity of their index.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.BannerItemModel
import app.framework.common.ui.payment.epoxy_models.ChannelItemModel
import app.framework.common.ui.payment.epoxy_models.NoticeItemModel
import app.framework.common.ui.payment.epoxy_models.ProductItemModel
import app.framework.common.ui.payment.epoxy_models.SectionTitleModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.GroupModel
import display.Dimensions
import kotlinx.coroutines.d0_2
import kotlin.math.roundToInt

class PaymentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // RecyclerView.NO_POSITION (-1) comes back for a view with no adapter position, such as
        // one being removed; the offsets then stay as super set them, all zero.
        if (position < 0) {
            return
        }
        val adapter = parent.adapter
        // Looking up the model needs Epoxy's adapter; with any other adapter no spacing is added.
        if (adapter is EpoxyControllerAdapter) {
            when (val model = adapter.getModelAtPosition(position)) {
                is ChannelItemModel -> {
                    outRect.top = d0_2.G(10)
                    outRect.bottom = d0_2.G(4)
                    outRect.left = d0_2.G(20)
                    outRect.right = d0_2.G(20)
                }
                is ProductItemModel -> {
                    outRect.top = d0_2.G(14)
                    // Products sit in two columns; the inner edges get the narrower gap
                    if (model.index % 2 == 0) {
                        outRect.left = d0_2.G(20)
                        outRect.right = Dimensions.dpToPx(9.0f).roundToInt()
                        outRect.bottom = d0_2.G(0)
                    } else {
                        outRect.left = Dimensions.dpToPx(9.0f).roundToInt()
                        outRect.right = d0_2.G(20)
                        outRect.bottom = d0_2.G(0)
                    }
                }
                is GroupModel -> {
                    // The when tests types from top to bottom, so a model matching an earlier
                    // branch never gets this empty rect.
                    outRect.setEmpty()
                }
                is NoticeItemModel -> {
                    outRect.top = d0_2.G(14)
                    outRect.left = d0_2.G(24)
                    outRect.right = d0_2.G(24)
                    outRect.bottom = d0_2.G(14)
                }
                is SectionTitleModel -> {
                    outRect.top = d0_2.G(16)
                    outRect.left = d0_2.G(24)
                    outRect.right = d0_2.G(24)
                    outRect.bottom = d0_2.G(10)
                }
                is BannerItemModel -> {
                    outRect.top = d0_2.G(24)
                    outRect.left = d0_2.G(20)
                    outRect.right = d0_2.G(20)
                    outRect.bottom = d0_2.G(16)
                }
                else -> {
                    // Models of any type not listed above get this default spacing.
                    outRect.top = d0_2.G(10)
                    outRect.left = d0_2.G(24)
                    outRect.right = d0_2.G(24)
                    outRect.bottom = d0_2.G(16)
                }
            }
        } else {
            outRect.setEmpty()
        }
    }
}
