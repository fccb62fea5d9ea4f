/*
 * Passes chapterId and three zeros to the repository's updateReadingProgress when this RxJava
 * Action runs.
 */
package app.framework.common.ui.download.manage

import io.reactivex.functions.Action

class DeleteChapterRunnable(
    val viewModel: DownloadManageViewModel,
    val chapterId: Int
) : Action {
    override fun run() {
        viewModel.repository.updateReadingProgress(
            chapterId,
            0,
            0,
            0,
        )
    }

}
