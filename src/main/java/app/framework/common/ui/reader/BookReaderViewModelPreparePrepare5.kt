package app.framework.common.ui.reader

import f2.ChapterState
import io.reactivex.CompletableSource

internal class BookReaderViewModelPreparePrepare5(
    private val viewModel: BookReaderViewModel2
) : (ChapterState) -> CompletableSource {

    override fun invoke(it: ChapterState): CompletableSource {
        throw NullPointerException()
    }
}
