/*
 * Gives each GenreModel2 item in an Epoxy-backed RecyclerView a 12 top inset. The left and right
 * insets are mirrored according to the parity of the model's bookSize. Every other view gets no
 * offset.
 */
package app.framework.common.ui.genre

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.genre.epoxy_models.GenreModel2
import com.airbnb.epoxy.EpoxyControllerAdapter
import kotlinx.coroutines.d0_2

/**
 * 矫正左右边距
 */
class GenreItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Views without an adapter position, such as views being removed, report a negative
        // position and are skipped.
        if (adapter is EpoxyControllerAdapter && position >= 0) {
            val model = adapter.getModelAtPosition(position)
            if (model is GenreModel2) {
                // An even bookSize gives 20 left and 7 right, and an odd one gives 7 left and 20
                // right. Each value is passed through d0_2.G.
                if (model.bookSize % 2 == 0) {
                    outRect.set(d0_2.G(20), d0_2.G(12), d0_2.G(7), 0)
                } else {
                    outRect.set(d0_2.G(7), d0_2.G(12), d0_2.G(20), 0)
                }
            }
        }
    }
}
