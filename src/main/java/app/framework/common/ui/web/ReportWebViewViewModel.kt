/*
 * report calls reportWebError and pushes the outcome onto reportResult as a UiState. A success
 * carries the server's Message; an error carries a Message built from 0 and the error's desc.
 */
package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import state.UiState
import state.UiStateKind

/**
 * Sends a web page's error report, with its screenshot when one is given.
 */
class ReportWebViewViewModel : ViewModel() {
    /**
     * A BehaviorSubject replays the latest result to each new subscriber, so a recreated screen
     * still sees it.
     */
    val reportResult = BehaviorSubject.create<UiState<Message>>()
    private val disposables = CompositeDisposable()

    fun report(desc: String, url: String, file: File?) {
        disposables.add(RepositoryProvider.getIssueReportRepository().reportWebError(desc, url, file).subscribe(
            { reportResult.onNext(UiState(UiStateKind.Success, it)) },
            { e -> reportResult.onNext(UiState(UiStateKind.Error(e), Message(0, UiStateKind.Error(e).desc))) }
        ))
    }

    override fun onCleared() {
        // Drops pending calls when the view model is cleared, so their results no longer arrive.
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportWebViewViewModel() as T
    }
}
