/*
 * An RxJava Action that marks completion: type 0 emits true on the detail done signal, and any
 * other type clears the library loading flag.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.library.LibraryViewModel
import io.reactivex.functions.Action

class ViewModelDispatchRunnable(val viewModel: ViewModel, val type: Int) :
    Action {
    override fun run() {
        when (type) {
            0 -> (viewModel as BookDetailViewModel)
                .doneSignal.onNext(true)
            else -> (viewModel as LibraryViewModel)
                .loading.onNext(false)
        }
    }
}
