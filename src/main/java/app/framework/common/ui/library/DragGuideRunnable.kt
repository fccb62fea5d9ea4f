/*
 * Runs one of two deferred library tasks by mode. Mode 0 marks the fragment pending while it is
 * not resumed and otherwise runs its pending work. Any other mode shows a drag guide that
 * highlights the first shelf cell, after scrolling to the top and signalling the view model.
 */
package app.framework.common.ui.library

import android.view.View

import com.lemonovel.app.R

import group.deny.highlight.HighlightImpl

class DragGuideRunnable(private val fragment: LibraryFragment, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (!fragment.isResumed) {
                    fragment.isPending = true
                } else if (fragment.isVisible && !fragment.isDetached) {
                    fragment.runPending()
                }
            }
            else -> {
                //拖拽引导
                if (fragment.isVisible && !fragment.isDetached) {
                    //如果容器可见才执行
                    val viewDay = fragment.selectAdapter.getViewByPosition(0, R.id.library_book_root)
                    var view: View? = fragment.selectAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap)

                    // The book cover is used unless it is missing or the first cell's root is
                    // hidden. Then the folder cover is tried, and if that is missing too no guide
                    // is shown.
                    if (view == null || (viewDay != null && viewDay.visibility != View.VISIBLE)) {
                        view = fragment.selectAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap_folder) ?: return
                    }
                    fragment.mBinding.bookList.smoothScrollToPosition(0)
                    fragment.isShowingDragGuide = true
                    fragment.libraryViewModel.guideSignal.trigger()

                    val highlight = HighlightImpl(fragment.requireActivity())
                    val parameter = { fragment.createDragGuideParameter(view) }
                    if (!highlight.isShown) {
                        highlight.popupGroups.add(listOf(parameter()))
                    }
                    highlight.onDismiss = { fragment.onDragGuideRemoved() }
                    highlight.show()
                }
            }
        }
    }
}
