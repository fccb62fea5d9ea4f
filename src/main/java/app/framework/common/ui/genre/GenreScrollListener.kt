/*
 * Keeps the title strip genreToTop in step with the genre list whenever scrolling stops. It reads
 * and writes the fragment's isSmoothScroll and enableScroll flags. A pending smooth scroll is
 * finished with moveToPosition at recommendSize. Otherwise the first visible position is mapped
 * through getTopMap2 to a title index, which is scrolled to and selected.
 */
package app.framework.common.ui.genre

import androidx.recyclerview.widget.RecyclerView

/**
 * 动态获取title
 */
class GenreScrollListener(private val fragment: GenreFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The flag is cleared before moveToPosition, so the idle state that follows that move
        // takes the sync branch instead.
        if (fragment.isSmoothScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.isSmoothScroll = false
            fragment.moveToPosition(fragment.mBinding.genrePageList, fragment.recommendSize)
        } else {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.enableScroll) {
                val firstPosition =
                    recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
                val endPosition = recyclerView.getChildLayoutPosition(
                    recyclerView.getChildAt(
                        recyclerView.childCount - 1
                    )
                )
                if (fragment.adapter.getTopMap2().keys.contains(firstPosition)) {
                    // If the last visible row is the adapter's final item, the last title is
                    // chosen. For example, with itemCount 30 and endPosition 29, the result is the
                    // top controller's itemCount - 1. Otherwise the map lookup is used, falling
                    // back to 0.
                    val endTitle: Int = if (endPosition == fragment.adapter.adapter.itemCount - 1) {
                        fragment.getTopController.adapter.itemCount - 1
                    } else {
                        fragment.adapter.getTopMap2()[firstPosition] ?: 0
                    }
                    fragment.mBinding.genreToTop.smoothScrollToPosition(endTitle)
                    fragment.getTopController.setSelect(endTitle)
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // An idle state while enableScroll is false skips syncing and re-enables it for
                // the next stop.
                fragment.enableScroll = true
            }
        }
    }
}
