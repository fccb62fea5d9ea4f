/*
 * Handles row taps in the download manager. In edit mode a tap toggles the row's book in the
 * selection and republishes the count. Otherwise, a row with status 0 opens the reader for that
 * book.
 */
package app.framework.common.ui.download.manage

import android.view.View

import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class DownloadItemClickListener(val fragment: ChapterDownloadManageFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.run {
            if (mBinding.editLayout.visibility == View.VISIBLE) { //编辑界面
                selectAdapter().run {
                    getItem(position).run { bookId }.let {
                        // selectedBookIds and selectedPositions change together on every tap. For
                        // example, tapping an unselected row at position 3 adds its bookId and 3,
                        // and tapping it again removes both.
                        if (selectedBookIds.contains(it)) {
                            selectedBookIds.remove(it)
                            selectedPositions.remove(position)
                        } else {
                            selectedBookIds.add(it)
                            selectedPositions.add(position)
                        }
                        // The emitted count is the size of the book-id set, not of the position
                        // set.
                        selection.countSubject.onNext(selectedBookIds.size)
                        // Only the tapped row is redrawn, so it shows its new selected state.
                        notifyItemChanged(position)
                    }

                }
            } else {    //跳转阅读器
                // Outside edit mode only status 0 rows react; any other status ignores the tap.
                if (selectAdapter().data[position].status == 0) {
                    ReaderActivity.DEFAULT_VALUE
                    ReaderActivity.Starter.start(
                        requireContext(),
                        selectAdapter().data[position].bookId,
                        0,
                        null,
                        null,
                        28
                    )
                }
            }
        }
    }
}
