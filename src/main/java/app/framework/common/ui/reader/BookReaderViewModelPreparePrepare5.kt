/*
 * Wraps a chapter state in a Completable that, on subscription, renders it through
 * BookReaderViewModelRequestChapter1. It reads the view model's current chapter id and
 * restorePosition at that moment, with direction 0.
 */
package app.framework.common.ui.reader

import f2.ChapterState
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class BookReaderViewModelPreparePrepare5(
    private val viewModel: BookReaderViewModel2
) : (ChapterState) -> CompletableSource {

    override fun invoke(it: ChapterState): CompletableSource {
        return Completable.fromAction {
            BookReaderViewModelRequestChapter1(viewModel, viewModel.currentChapterId, viewModel.restorePosition, 0).invoke(it)
        }
    }
}
