package app.framework.common.ui.download.manage

import qd.a_2

class DownloadRefreshRunnable(val viewModel: DownloadManageViewModel) : a_2 {
    override fun run() {
        // Each run only pushes true into refreshEvent and changes nothing else.
        viewModel.refreshEvent.onNext(true)
    }

}
