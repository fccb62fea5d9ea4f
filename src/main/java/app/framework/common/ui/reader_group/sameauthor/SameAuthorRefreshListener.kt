/*
 * On each swipe-to-refresh pull, takes the fragment's SameAuthorViewModel and asks it to reload
 * the author's other books.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SameAuthorRefreshListener(private val fragment: SameAuthorFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val vm = fragment.viewModelLazy.value as SameAuthorViewModel
        vm.loadOtherBooks()
    }
}
