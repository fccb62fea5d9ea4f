/*
 * Sets each recommend-list item's spacing by looking up the child's Epoxy model and choosing
 * offsets from its type. Grid-like models (pairs, rankings, triples and quads) use their index
 * modulo the column count to pick a column: outer columns get 20 on the screen edge and inner
 * sides get smaller gutters. Headers, footers and banners get fixed offsets, and every other model
 * gets none.
 */
package app.framework.common.ui.home.recommend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BannerModel
import app.framework.common.ui.home.epoxy_models.BookPairModel
import app.framework.common.ui.home.epoxy_models.QuadBookModel
import app.framework.common.ui.home.epoxy_models.RankingBookModel
import app.framework.common.ui.home.epoxy_models.SectionFooterModel
import app.framework.common.ui.home.epoxy_models.SectionHeaderModel
import app.framework.common.ui.home.epoxy_models.TripleBookModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import kotlinx.coroutines.d0_2
import display.dp

class RecommendItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A view from an adapter that is not an Epoxy controller adapter, or a view no longer tied
        // to an adapter position, gets zero offsets instead of a model lookup.
        if (adapter !is EpoxyControllerAdapter || position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }

        when (val model = adapter.getModelAtPosition(position)) {
            is BookPairModel -> {
                val index = model.index
                // An even index is the left column, with 20 on the outer left and 10 toward its
                // partner; index 3 gives 3 % 2 = 1, the right column, which mirrors these values.
                if (index % 2 == 0) {
                    outRect.set(d0_2.G(20), d0_2.G(16), d0_2.G(10), 0)
                } else {
                    outRect.set(d0_2.G(10), d0_2.G(16), d0_2.G(20), 0)
                }
            }
            is RankingBookModel -> {
                val index = model.index
                if (index % 2 == 0) {
                    outRect.set(d0_2.G(20), d0_2.G(16), d0_2.G(8), 0)
                } else {
                    outRect.set(d0_2.G(8), d0_2.G(16), d0_2.G(20), 0)
                }
            }
            is SectionHeaderModel -> {
                outRect.set(0, d0_2.G(12), 0, 0)
            }
            is SectionFooterModel -> {
                outRect.set(0, d0_2.G(12), 0, 0)
            }
            is TripleBookModel -> {
                // In every column the left and right arguments add up to about 26.67 (20 + 6.67,
                // 13.33 + 13.33, 6.67 + 20); index 4 gives 4 % 3 = 1, the middle cell with the
                // even split.
                when (model.index % 3) {
                    0 -> outRect.set(d0_2.G(20), d0_2.G(12), 6.6666665f.dp.toInt(), 0)
                    1 -> outRect.set(13.333333f.dp.toInt(), d0_2.G(12), 13.333333f.dp.toInt(), 0)
                    else -> outRect.set(6.6666665f.dp.toInt(), d0_2.G(12), d0_2.G(20), 0)
                }
            }
            is QuadBookModel -> {
                // Four columns are balanced the same way, with left plus right equal to 22 in
                // each; index 6 gives 6 % 4 = 2, which is 8 on the left and 14 on the right.
                when (model.index % 4) {
                    0 -> outRect.set(d0_2.G(20), d0_2.G(12), 2f.dp.toInt(), 0)
                    1 -> outRect.set(14f.dp.toInt(), d0_2.G(12), d0_2.G(8), 0)
                    2 -> outRect.set(d0_2.G(8), d0_2.G(12), 14f.dp.toInt(), 0)
                    3 -> outRect.set(2f.dp.toInt(), d0_2.G(12), d0_2.G(20), 0)
                }
            }
            is BannerModel -> outRect.set(d0_2.G(14), 0, d0_2.G(14), 0)
            else -> outRect.setEmpty() // for other types
        }
    }
}
