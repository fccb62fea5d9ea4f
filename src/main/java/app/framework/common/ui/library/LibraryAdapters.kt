/*
 * Adapters for shelf rows in a BaseQuickAdapter list, with an edit mode that shows checkboxes and
 * a list of selected book ids. An entry whose bookId is 0 is treated as a folder: it shows its
 * book count and gets no checkbox or long press.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import io.reactivex.subjects.BehaviorSubject
import java.util.Collections

interface LibraryTouchListener {
    fun onDragStateChanged()

    fun onItemMoved(from: Int, to: Int, folderName: String)
}

class LibrarySelection {
    /**
     * Starts at 0 and replays the latest count to each new subscriber.
     */
    val countSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
}

/**
 * Shelf rows: a book shows its last chapter, a folder how many books it holds.
 */
open class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_book) {
    val selectedIds = ArrayList<Int>()
    val selection = LibrarySelection()
    var editing = false
    var onLongClick: (ExtendBookShelf) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: ExtendBookShelf) {
        val book = item.bookShelf
        helper.setText(R.id.item_shelf_name, book.bookName)
            .setText(R.id.item_shelf_info, if (book.bookId == 0) mContext.getString(R.string.library_books, item.list.size) else book.lastChapterTitle)
            .setGone(R.id.item_shelf_check, editing && book.bookId != 0)
        // Returns false for folders without calling onLongClick, leaving the press unhandled; for
        // books it calls onLongClick and returns true.
        helper.itemView.setOnLongClickListener { book.bookId != 0 && true.also { onLongClick(item) } }
        // Set on every bind, because a recycled checkbox keeps its last state.
        helper.getView<android.widget.CheckBox>(R.id.item_shelf_check).isChecked = book.bookId in selectedIds
    }

    fun move(from: Int, to: Int) {
        // Swapping agrees with notifyItemMoved when from and to are neighbours; for 0 and 2, items
        // 0 and 2 trade places while item 1 stays.
        Collections.swap(data, from, to)
        notifyItemMoved(from, to)
    }
}

class LibraryFolderBookAdapter : LibrarySelectAdapter() {
    var folderName = ""
}
