/*
 * Chooses which chapter to open, sets the scroll position to restore, and returns the view model's
 * state source for that chapter. The view model's current chapter wins if it is positive.
 * Otherwise the extension's saved chapter is used, and after that its first chapter.
 */
package app.framework.common.ui.reader

import app.model.BookExtension
import f2.ChapterState
import io.reactivex.SingleSource

internal class BookReaderViewModelPreparePrepare2(
    private val viewModel: BookReaderViewModel2
) : (BookExtension) -> SingleSource<out ChapterState> {

    override fun invoke(it: BookExtension): SingleSource<out ChapterState> {
        var chapterId = viewModel.currentChapterId
        // For example, with current 0, saved chapter 12 and first chapter 1, chapter 12 opens;
        // with current 30, chapter 30 opens at position 0.
        if (chapterId <= 0) {
            chapterId = it.chapterId
            if (chapterId <= 0) {
                chapterId = it.firstChapterId
            }
        }
        chapterId.toString()
        // The saved place is kept only for the chapter it was saved in.
        viewModel.restorePosition = if (chapterId == it.chapterId) it.chapterPosition else 0
        return viewModel.chapterState(chapterId)
    }
}
