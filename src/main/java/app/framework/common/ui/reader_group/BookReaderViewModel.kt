package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.reader.BookReaderViewModel2
import io.reactivex.subjects.PublishSubject
import ra.UiState

/** The reader screen's view model; actionState tells of actions done on the book (an unlock, a refresh). */
class BookReaderViewModel(bookId: Int, chapterId: Int) : BookReaderViewModel2(bookId, chapterId) {
    val actionState: PublishSubject<UiState<Any>> = PublishSubject.create()

    class Factory(private val bookId: Int, private val chapterId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookReaderViewModel(bookId, chapterId) as T
    }
}
