/*
 * Loads the user's messages in pages of PAGE_SIZE from the user repository and keeps them in one
 * list, which each emission republishes as a copy. Loading starts when the view model is built.
 * load(true) appends the next page and load(false) starts over from page 1. read marks a message
 * read on the server, then updates its entry in the list. The pager holds the next page to request
 * and moves on only after a page arrives.
 */
package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import state.UiState
import state.UiStateKind

/** The user's messages page by page; messages emits the whole list loaded so far. */
class NotificationViewModel : ViewModel() {
    class Pager(var page: Int = 1) {
        fun reset() {
            page = 1
        }
    }

    private val repository = RepositoryProvider.getUserRepository()
    private val disposables = CompositeDisposable()
    private val loaded = ArrayList<NewMessage>()
    private var loading: Disposable? = null
    val pager = Pager()
    val messages: BehaviorSubject<UiState<List<NewMessage>>> = BehaviorSubject.create()

    init {
        load(false)
    }

    /** The next page when [more], else the first page again. */
    fun load(more: Boolean) {
        if (!more) pager.reset()
        val page = pager.page
        // Only one page request runs at a time. Removing the old request from the composite also
        // disposes it, so a stale page cannot land after a reset.
        loading?.let { disposables.remove(it) }
        val request = repository.getMessages(page, PAGE_SIZE).subscribe({
            // The page number was captured before the request, so a page-1 result replaces the
            // list. For example, after a refresh page 1 clears the old 40 items, and pager.page
            // then becomes 2.
            if (page == 1) loaded.clear()
            loaded += it
            pager.page = page + 1
            // An empty result reports Empty instead of Success. The copy made by toList keeps
            // later changes to the list away from subscribers.
            messages.onNext(UiState(if (loaded.isEmpty()) UiStateKind.Empty else UiStateKind.Success, loaded.toList()))
        }, { messages.onNext(UiState(UiStateKind.Error(it), null)) })
        loading = request
        disposables.add(request)
    }

    fun read(message: NewMessage) {
        disposables.add(repository.readMessage(message.id).subscribe({
            val index = loaded.indexOfFirst { it.id == message.id }
            // Only the matching entry is replaced, by a copy with status 1. An id that is not in
            // the list still re-emits the unchanged list.
            if (index >= 0) loaded[index] = loaded[index].copy(status = 1)
            messages.onNext(UiState(UiStateKind.Success, loaded.toList()))
        }, {}))
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationViewModel() as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
