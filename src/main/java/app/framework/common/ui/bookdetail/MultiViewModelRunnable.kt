/*
 * An RxJava Action run on completion. The type picks which view model to notify, and the cast
 * throws if the view model is of another kind.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.history.HistoryViewModel
import app.framework.common.ui.reader_group.BookReaderViewModel
import io.reactivex.functions.Action
import state.UiState
import state.UiStateKind

class MultiViewModelRunnable(val viewModel: ViewModel, val type: Int) :
    Action {
    override fun run() {
        when (type) {
            0 -> {
                val model = viewModel as BookDetailViewModel
                // Asks the repository to update the book this detail view model holds.
                model.repository.update(model.bookId)
            }
            1 -> (viewModel as HistoryViewModel).completedSignal.onNext(true)
            else -> {
                val model = viewModel as BookReaderViewModel
                // The reader is refreshed before the Complete state is emitted, so observers of
                // that state see it only after the refresh call has returned.
                model.refresh()
                model.actionState.onNext(
                    UiState(
                        UiStateKind.Complete,
                        null
                    )
                )
            }
        }
    }
}
