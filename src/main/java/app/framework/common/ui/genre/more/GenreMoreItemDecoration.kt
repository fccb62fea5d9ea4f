package app.framework.common.ui.genre.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.d0_2

class GenreMoreItemDecoration(val fragment: GenreMoreFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item gets a top gap only when the filter group is hidden.
        if (parent.getChildAdapterPosition(view) == 0 && fragment.mBinding.filterGroup.visibility != View.VISIBLE) {
            outRect.top = d0_2.G(14)
        }
        // Only the first item can get a top offset, so the gap between items comes from the bottom
        // offset alone.
        outRect.bottom = d0_2.G(14)
        outRect.left = d0_2.G(20)
        outRect.right = d0_2.G(20)
    }
}
