/*
 * Shows the book name in the toolbar once the first list item has scrolled out of view, and clears
 * it while that item is still first visible.
 */
package app.framework.common.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentBookDetailBinding

class BookDetailScrollListener(
    val fragment: BookDetailFragment,
    val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (fragment.binding!! as FragmentBookDetailBinding).toolbar.setTitle(
            when (layoutManager.findFirstVisibleItemPosition()) {
                // An empty list reports -1 and so shows the name, which falls back to an empty
                // string while the book is null. The binding!! throws if the view is gone.
                0 -> ""
                else -> fragment.book?.name.orEmpty()
            }
        )
    }
}
