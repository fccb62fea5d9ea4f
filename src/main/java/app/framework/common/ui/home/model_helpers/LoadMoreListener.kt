package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last items show, while more data is expected and no page is
 * loading; the caller sets isLoading back when the page has come.
 */
class LoadMoreListener(private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {
    @set:JvmName("updateHasMoreData")
    var hasMoreData = true
    var isLoading = false

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (hasMoreData && !isLoading && manager.itemCount > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 2) {
            isLoading = true
            recyclerView.post(onLoadMore)
        }
    }
}
