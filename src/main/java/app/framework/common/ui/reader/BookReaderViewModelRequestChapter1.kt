/*
 * Turns a chapter state into a reader page or an error. A ready chapter shows its text at the
 * requested position. A blocked chapter with code 9006 shows its message. Codes 5002 and 9008
 * become the current chapter and show its text. Any other blocked code publishes an Error on
 * chapterError, and a state that is neither ready nor blocked does nothing.
 */
package app.framework.common.ui.reader

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import app.framework.common.injection.RepositoryProvider
import f2.ChapterBlocked
import f2.ChapterReady
import f2.ChapterState
import group.deny.app.reader.ReaderChapter
import ra.UiState
import ra.UiStateKind
import tc.PayPageRenderer

internal class BookReaderViewModelRequestChapter1(
    private val viewModel: BookReaderViewModel2,
    private val chapterId: Int,
    private val position: Int,
    private val direction: Int
) : (ChapterState) -> Unit {

    override fun invoke(state: ChapterState) {
        if (state is ChapterReady) {
            RepositoryProvider.getUserId()
            val chapter = state.chapter
            // Only this branch uses the requested position; every blocked page opens at 0, and a
            // chapter with no previous chapter is flagged as the first.
            viewModel.showPage(ReaderChapter(chapter.id, chapter.name, chapter.content, chapter.prevChapter == null, viewModel.sectionId), chapter, null, position)
            return
        }
        if (state is ChapterBlocked) {
            val chapter = state.chapter
            val message = state.message
            val hint = state.unlockHint
            val code = state.code
            val balance = state.balance
            // A 9006 page shows the server message in place of the text and does not change
            // currentChapterId.
            if (code == 9006) {
                viewModel.showPage(ReaderChapter(chapter.id, chapter.name, message, chapter.prevChapter == null, viewModel.sectionId), chapter, state, 0)
                return
            }
            // For example, code 7000 shows no page and only reports an error.
            if (code != 5002 && code != 9008) {
                UiStateKind.Error(code, message)
                viewModel.chapterError.onNext(UiState(UiStateKind.Error(code, message), null))
                return
            }
            // Setting this makes the prepare and refresh steps, which prefer a positive current
            // chapter, reopen this blocked chapter.
            viewModel.currentChapterId = chapter.id
            val id = chapter.id
            val name = chapter.name
            var content = chapter.content
            // A 5002 chapter without text shows the server message instead.
            if (code == 5002 && content.isBlank()) {
                content = message
            }
            val nextChapterId = chapter.nextChapter?.id
            val isPrevNull = chapter.prevChapter == null
            val page = ReaderChapter(id, name, content, isPrevNull, viewModel.sectionId)
            if (hint != null) {
                val discount = hint.discount
                val discountText = hint.discountText
                val originalPrice = hint.originalPrice
                val dedicatedPremium = hint.dedicatedPremium
                val realPrice = hint.realPrice
                val type = hint.type
                val coin = balance?.coin
                val premium = balance?.premium
                PayPageRenderer()
                Canvas()
                TextPaint(Paint.ANTI_ALIAS_FLAG)
                Rect()
            }
            // The blocked state goes along with the page, so showPage gets the code, hint and
            // balance with it.
            viewModel.showPage(page, chapter, state, 0)
        }
    }
}
