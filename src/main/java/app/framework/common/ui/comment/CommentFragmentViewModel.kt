/*
 * Holds a book's comments as a UiState stream, along with the book's info and one-off messages.
 * refresh loads the page at offset: it replaces the list when offset is 0 and appends otherwise.
 * post, like and delete edit the current list locally from the server's reply instead of
 * reloading. offset is kept equal to the list length so the next page starts after the last shown
 * comment. Action errors go to messages, while load errors travel in the comment state together
 * with the old list.
 */
package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import cc.Comment
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import state.UiState
import state.UiStateKind

/**
 * A book's comments, a page at a time from offset in the sort picked (1 most liked, 0 latest);
 * posting, liking and deleting change the shown list in place.
 */
class CommentFragmentViewModel(var bookId: Int) : ViewModel() {
    private val repository = RepositoryProvider.getCommentRepository()
    var offset = 0
    var sort = 0
    val bookSubject = BehaviorSubject.create<Book>()
    val comments = BehaviorSubject.create<UiState<List<Comment>>>()
    val messages = PublishSubject.create<String>()
    val posted = PublishSubject.create<Comment>()
    private val disposables = CompositeDisposable()

    init {
        // A book info failure is dropped, leaving bookSubject empty. The refresh below loads the
        // first page.
        @Suppress("UNCHECKED_CAST")
        disposables.add((RepositoryProvider.getBookRepository().getBookInfo(bookId, false) as Single<Book>)
            .subscribe({ bookSubject.onNext(it) }, {}))
        refresh()
    }

    private val current get() = comments.value?.data.orEmpty()

    fun refresh() {
        // start is captured before the request, so the reply merges as of that offset: with 20
        // shown, a page of 10 makes 30 and offset becomes 30. To reload from the top, for example
        // after changing sort, set offset to 0 first.
        val start = offset
        disposables.add(repository.getComments(bookId, start, sort).subscribe({ page ->
            val list = if (start == 0) page else current + page
            offset = list.size
            comments.onNext(UiState(if (list.isEmpty()) UiStateKind.Empty else UiStateKind.Success, list))
        }, { comments.onNext(UiState(UiStateKind.Error(it), current)) }))
    }

    fun post(content: String, chapterId: Int = 0) {
        disposables.add(repository.postComment(bookId, content, chapterId).subscribe({
            comments.onNext(UiState(UiStateKind.Success, listOf(it) + current))
            // The new comment goes first, so offset grows by one and still equals the list length.
            offset++
            posted.onNext(it)
        }, { error(it) }))
    }

    fun like(comment: Comment) {
        disposables.add(repository.likeComment(comment.id).subscribe({ liked ->
            comments.onNext(UiState(UiStateKind.Success, current.map { if (it.id == liked.id) liked else it }))
        }, { error(it) }))
    }

    fun delete(comment: Comment) {
        disposables.add(repository.deleteComment(comment.id).subscribe({
            val list = current.filter { it.id != comment.id }
            offset = list.size
            comments.onNext(UiState(if (list.isEmpty()) UiStateKind.Empty else UiStateKind.Success, list))
        }, { error(it) }))
    }

    private fun error(e: Throwable) = messages.onNext(UiStateKind.Error(e).desc)

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CommentFragmentViewModel(bookId) as T
    }
}
