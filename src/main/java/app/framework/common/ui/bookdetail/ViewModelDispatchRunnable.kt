package app.framework.common.ui.bookdetail

import androidx.lifecycle.r0_2
import app.framework.common.ui.library.LibraryViewModel
import qd.a_2

class ViewModelDispatchRunnable(val viewModel: r0_2, val type: Int) :
    a_2 {
    override fun run() {
        // Any type other than 0 treats viewModel as a LibraryViewModel and clears its loading
        // flag.
        when (type) {
            0 -> (viewModel as BookDetailViewModel)
                .doneSignal.onNext(true)
            else -> (viewModel as LibraryViewModel)
                .loading.onNext(false)
        }
    }
}
