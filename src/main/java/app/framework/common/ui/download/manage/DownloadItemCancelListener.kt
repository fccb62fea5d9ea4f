/*
 * Handles taps on a download row's cancel button. For a row with status 2 it sets a static flag on
 * the download worker. For any other row it runs DeleteChapterRunnable for that row's book on the
 * io scheduler.
 */
package app.framework.common.ui.download.manage

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lemonovel.app.R

import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat

class DownloadItemCancelListener(val fragment: ChapterDownloadManageFragment) :
    OnItemChildClickListener() {
    override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        if (view?.id == R.id.download_item_cancel) {
            ChapterDownloadManageFragment.DEFAULT_VALUE
            fragment.run {
                // Status is read from the fragment's selectAdapter data at the tapped position, so
                // the position must be inside that list.
                if (selectAdapter().data[position].status == 2) {
                    DownloadChaptersWorkerNovelCat.sAction = 2
                } else {
                    viewModel().run {
                        selectAdapter().data[position].run {
                            bookId
                        }.let {
                            // The subscription goes into the view model's disposables, tying it to
                            // their lifetime. The work itself runs on Schedulers.io().
                            disposables.add(
                                io.reactivex.Completable.fromAction(DeleteChapterRunnable(this, it))
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                            )

                        }
                    }
                }
            }

        }
    }

}
