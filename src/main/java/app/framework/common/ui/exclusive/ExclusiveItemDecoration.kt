/*
 * Sets per-item spacing for the exclusive channel's Epoxy grid by looking up the model bound at
 * each child's adapter position. Grid models use their position modulo the column count (2, 3 or
 * 4) to choose a column. Each column gets a wider inset on the outer screen edge, a narrower one
 * toward its neighbours, and a top gap. Headers and footers get only a top gap, banners only side
 * insets, and any other model none.
 */
package app.framework.common.ui.exclusive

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
import display.dp
import kotlinx.coroutines.d0_2

class ExclusiveItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A child no longer bound to an adapter item reports a negative position, and only
        // EpoxyControllerAdapter can map a position to its model. Either case leaves the item with
        // no offsets.
        if (adapter is EpoxyControllerAdapter && pos >= 0) {

            when (val item = adapter.getModelAtPosition(pos)) {
                is BookPairModel -> {
                    // Even positions form the left column, with G(20) on the outer side and G(10)
                    // toward the neighbour; odd positions mirror this.
                    if (item.position % 2 == 0) {
                        outRect.set(d0_2.G(20), d0_2.G(16), d0_2.G(10), 0)
                    } else {
                        outRect.set(d0_2.G(10), d0_2.G(16), d0_2.G(20), 0)
                    }
                }
                is RankingBookModel -> {
                    if (item.position % 2 == 0) {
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
                    // The fractional dp values make each inner gap 20dp. Column 0's 6.67 right
                    // plus column 1's 13.33 left give 20, and column 1's 13.33 right plus column
                    // 2's 6.67 left give 20.
                    when (item.position % 3) {
                        0 -> {
                            outRect.set(d0_2.G(20), d0_2.G(12), 6.6666665F.dp.toInt(), 0)
                        }
                        1 -> {
                            outRect.set(13.333333F.dp.toInt(), d0_2.G(12), 13.333333F.dp.toInt(), 0)
                        }
                        else -> {
                            outRect.set(6.6666665F.dp.toInt(), d0_2.G(12), d0_2.G(20), 0)
                        }
                    }
                }
                is QuadBookModel -> {
                    // Between columns 0 and 1, and again between 2 and 3, the gap pairs 2dp with
                    // 14dp; between columns 1 and 2 it pairs G(8) with G(8).
                    when (item.position % 4) {
                        0 -> {
                            outRect.set(d0_2.G(20), d0_2.G(12), 2.0F.dp.toInt(), 0)
                        }
                        1 -> {
                            outRect.set(14.0F.dp.toInt(), d0_2.G(12), d0_2.G(8), 0)
                        }
                        2 -> {
                            outRect.set(d0_2.G(8), d0_2.G(12), 14.0F.dp.toInt(), 0)
                        }
                        3 -> {
                            outRect.set(2.0F.dp.toInt(), d0_2.G(12), d0_2.G(20), 0)
                        }
                    }
                }
                is BannerModel -> {
                    outRect.set(d0_2.G(14), 0, d0_2.G(14), 0)
                }
                else -> {
                    outRect.setEmpty()
                }
            }
        } else {
            outRect.setEmpty()
        }
    }
}
