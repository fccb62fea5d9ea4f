/*
 * Spaces the home feed's cells by looking up the Epoxy model behind each child view and choosing
 * its insets from the model type and its index within a row. Two-, three- and four-column book
 * rows and ranking pairs get a wide margin on the row's outer edge and narrower inner gaps.
 * Section headers and footers get only top spacing, topics only side spacing, and any other model
 * gets no offset.
 */
package app.framework.common.ui.home

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.home.epoxy_models.BookPairModel
import app.framework.common.ui.home.epoxy_models.QuadBookModel
import app.framework.common.ui.home.epoxy_models.RankingBookModel
import app.framework.common.ui.home.epoxy_models.SectionFooterModel
import app.framework.common.ui.home.epoxy_models.SectionHeaderModel
import app.framework.common.ui.home.epoxy_models.TopicModel
import app.framework.common.ui.home.epoxy_models.TripleBookModel

import com.airbnb.epoxy.EpoxyControllerAdapter

import display.DisplayUtils

import kotlinx.coroutines.d0_2

class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position (negative) or an adapter that is not an
        // EpoxyControllerAdapter yields a null model, so the else branch clears the offsets
        // instead of calling getModelAtPosition.
        when (val model = (parent.adapter as? EpoxyControllerAdapter)?.takeIf { position >= 0 }?.getModelAtPosition(position)) {
            is BookPairModel -> if (model.pairIndex % 2 == 0) {
                outRect.set(d0_2.G(20), d0_2.G(16), d0_2.G(10), 0)
            } else {
                outRect.set(d0_2.G(10), d0_2.G(16), d0_2.G(20), 0)
            }
            is TripleBookModel -> when (model.tripleIndex % 3) {
                // Index 0 is the left cell: its 6.67 dp right gap plus the middle cell's 13.33 dp
                // left gap give 20 dp between them, and the right cell mirrors this.
                0 -> outRect.set(d0_2.G(20), d0_2.G(12), DisplayUtils.dpToPx(6.6666665f).toInt(), 0)
                1 -> outRect.set(DisplayUtils.dpToPx(13.333333f).toInt(), d0_2.G(12), DisplayUtils.dpToPx(13.333333f).toInt(), 0)
                else -> outRect.set(DisplayUtils.dpToPx(6.6666665f).toInt(), d0_2.G(12), d0_2.G(20), 0)
            }
            is QuadBookModel -> when (model.quadIndex % 4) {
                // Cell 0's 2 dp right gap plus cell 1's 14 dp left gap make 16 dp, cells 2 and 3
                // mirror that, and the centre gap is d0_2.G(8) from each side.
                0 -> outRect.set(d0_2.G(20), d0_2.G(12), DisplayUtils.dpToPx(2.0f).toInt(), 0)
                1 -> outRect.set(DisplayUtils.dpToPx(14.0f).toInt(), d0_2.G(12), d0_2.G(8), 0)
                2 -> outRect.set(d0_2.G(8), d0_2.G(12), DisplayUtils.dpToPx(14.0f).toInt(), 0)
                3 -> outRect.set(DisplayUtils.dpToPx(2.0f).toInt(), d0_2.G(12), d0_2.G(20), 0)
            }
            is RankingBookModel -> if (model.rankingIndex % 2 == 0) {
                outRect.set(d0_2.G(20), d0_2.G(16), d0_2.G(8), 0)
            } else {
                outRect.set(d0_2.G(8), d0_2.G(16), d0_2.G(20), 0)
            }
            is SectionHeaderModel -> outRect.set(0, d0_2.G(12), 0, 0)
            is SectionFooterModel -> outRect.set(0, d0_2.G(12), 0, 0)
            is TopicModel -> outRect.set(d0_2.G(14), 0, d0_2.G(14), 0)
            else -> outRect.setEmpty()
        }
    }
}
