/*
 * Handles a tap on a shelf cell. Entries with a nonzero bookId are books: in edit mode the tap
 * toggles selection, otherwise the book opens in the reader unless its section is 3 or 6. An entry
 * with bookId 0 is a folder, whose children load into the folder grid before the folder panel
 * opens.
 */
package app.framework.common.ui.library

import android.view.View

import androidx.constraintlayout.motion.widget.f_2

import app.framework.common.ui.reader.ReaderActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lemonovel.app.R

import app.model.ExtendBookShelf

class LibraryItemClickListener(private val fragment: LibraryFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.apply {
            if ((selectAdapter.data[position] as ExtendBookShelf).bookShelf.bookId != 0) {
                val viewDay = mBinding.editLayout
                // editLayout being visible is what marks edit mode.
                if (viewDay.visibility == View.VISIBLE) {
                    //书籍编辑模式点击
                    selectAdapter.apply {
                        val res = getItem(position).bookShelf
                        val bookId = res.bookId
                        val list = selectedIds
                        // A tapped id already selected is removed, otherwise added. The new count
                        // goes to countSubject and the cell rebinds with payload 0 rather than in
                        // full.
                        if (list.contains(bookId)) {
                            list.remove(res.bookId)
                        } else {
                            list.add(res.bookId)
                        }
                        selection.countSubject.onNext(list.size)
                        notifyItemChanged(position, 0)
                    }
                } else {
                    //非编辑模式
                    val sectionId = (selectAdapter.data[position] as ExtendBookShelf).bookShelf.sectionId
                    // Sections 3 and 6 are not opened; a warning built from library_warn_comic is
                    // passed to f_2.E instead.
                    if (sectionId == 3 || sectionId == 6) {
                        // 漫画
                        f_2.E(
                            requireContext(),
                            getString(R.string.library_warn_comic)
                        )
                    } else {
                        val bookId = (selectAdapter.data[position] as ExtendBookShelf).bookShelf.bookId
                        ReaderActivity.start(
                            requireContext(),
                            bookId,
                            from = "library"
                        )
                    }
                }
            } else {
                //打开文件夹
                this.currentFolderName = (selectAdapter.data[position] as ExtendBookShelf).bookShelf.folderName

                val recyclerView = mBinding.folderRv
                // Starts the new folder's list at the top if the grid is still scrolled down.
                if (LibraryFragment.canScrollUp(recyclerView)) {
                    mBinding.folderRv.scrollToPosition(0)
                }
                folderBookAdapter.setNewData((selectAdapter.data[position] as ExtendBookShelf).list)
                folderBookAdapter.folderName = this.currentFolderName

                // The drag callback needs the folder name so reorders inside this folder are
                // reported with it.
                cardItemTouchHelperCallback2.folderName =
                    (selectAdapter.data[position] as ExtendBookShelf).bookShelf.folderName
                // isChanged is true only when the folder panel was not already shown.
                if (isFolderShown) openFolder(isChanged = false, isTransActivity = false, isEdit = false) else openFolder(isChanged = true, isTransActivity = false, isEdit = false)

                mBinding.bgFolderView.visibility = View.VISIBLE
            }
        }
    }
}
