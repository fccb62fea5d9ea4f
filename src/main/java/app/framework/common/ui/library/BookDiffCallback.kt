/*
 * Tells RecyclerView's DiffUtil how two bookshelf snapshots differ. Rows match by tId. Contents
 * compare book id, child count, update state, index position and badge. They also compare name and
 * child order when bookId is 0, the value the library screen treats as a folder.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

import androidx.recyclerview.widget.DiffUtil

class BookDiffCallback(private val oldList: List<ExtendBookShelf>, private val mNewList: List<ExtendBookShelf>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return mNewList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].bookShelf.tId == mNewList[newItemPosition].bookShelf.tId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]

        val oldShelf = oldItem.bookShelf
        val newShelf = newItem.bookShelf

        val oldChildList = oldItem.list
        val newChildList = newItem.list
        var res = oldShelf.bookId == newShelf.bookId && oldChildList.size == newChildList.size && oldShelf.bookUpdateState == newShelf.bookUpdateState
        // A renamed folder keeps bookId 0, so the name is checked only for folders.
        if (oldShelf.bookId == 0 && newShelf.bookId == 0) {
            res = res && oldShelf.folderName == newShelf.folderName
        }
        res = res && oldItem.indexPosition == newItem.indexPosition && oldShelf.badgeText == newShelf.badgeText && oldShelf.badgeColor == newShelf.badgeColor
        // Child orders are compared index by index only when both lists have the same size, so
        // newChildList[idx] stays in range.
        if (oldChildList.size == newChildList.size && oldShelf.bookId == 0 && newShelf.bookId == 0) {
            oldChildList.forEachIndexed { idx, oldChildShelf ->
                if (oldChildShelf.bookShelf.order != newChildList[idx].bookShelf.order) {
                    res = false
                }
            }
        }
        return res
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldList[oldItemPosition].bookShelf
        val new = mNewList[newItemPosition].bookShelf
        // A folder rename takes precedence over an update-state change: a folder renamed with a
        // new state yields 2, a book with only a new state yields 3, and anything else yields null
        // for a bind without payload.
        return if (old.bookId == 0 && new.bookId == 0 && old.folderName != new.folderName) {
            2
        } else if (old.bookUpdateState != new.bookUpdateState) {
            3
        } else {
            null
        }
    }
}
