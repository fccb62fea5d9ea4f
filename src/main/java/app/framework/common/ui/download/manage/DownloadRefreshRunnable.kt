/*
 * When run, emits true on the view model's refreshEvent.
 */
package app.framework.common.ui.download.manage

import io.reactivex.functions.Action

class DownloadRefreshRunnable(val viewModel: DownloadManageViewModel) : Action {
    override fun run() {
        viewModel.refreshEvent.onNext(true)
    }

}
