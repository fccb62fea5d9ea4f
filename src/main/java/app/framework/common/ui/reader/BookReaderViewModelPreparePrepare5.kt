package app.framework.common.ui.reader

import f2.ChapterState
import md.c_2

internal class BookReaderViewModelPreparePrepare5(
    private val viewModel: BookReaderViewModel2
) : (ChapterState) -> c_2 {

    override fun invoke(it: ChapterState): c_2 {
        throw NullPointerException()
    }
}
