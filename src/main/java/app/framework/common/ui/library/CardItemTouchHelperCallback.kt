/*
 * Drives drag-to-reorder for the shelf and folder grids: swipes are off and a drag may go in any
 * direction. onSelectedChanged records the drag state and animates the lifted cell. Each onMove
 * forwards the swap to the adapter and tracks the first source and latest target. When the drag
 * ends, one onItemMoved is reported with the folder name, then the state is cleared.
 */
package app.framework.common.ui.library

import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.model.ExtendBookShelf

class CardItemTouchHelperCallback(
    private val adapter: BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>,
    private val listener: LibraryTouchListener
) :
    ItemTouchHelper.Callback() {
    /**
     * Position the dragged cell held before its first swap, set only on the first onMove of a
     * drag.
     */
    var fromPosition = 0
        private set
    var toPosition = 0
        private set

    /**
     * Kept because the idle callback gets a null view holder yet must still restore the lifted
     * view.
     */
    private var draggedView: View? = null

    /**
     * Sent with each reported move; set when a folder is opened.
     */
    var folderName = ""

    private var dragState = 0

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val temp = viewHolder.adapterPosition
        val toTemp = target.adapterPosition
        when (adapter) {
            is LibrarySelectAdapter -> {
                adapter.move(temp, toTemp)
            }
            is LibraryFolderBookAdapter -> {
                adapter.move(temp, toTemp)
            }
            else -> {
            }
        }
        // dragState is ACTION_STATE_DRAG only until this first move, so later swaps keep the
        // original source. Example: dragging from 2 past 3 to 4 leaves fromPosition 2 and
        // toPosition 4.
        if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {
            fromPosition = temp
            dragState = 0
        }
        toPosition = toTemp
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        dragState = actionState
        val l = listener
        when {
            actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null -> {
                draggedView = viewHolder.itemView
                // Lifts the cell by scaling to 1.05 and shifting it 10 pixels down over 200 ms.
                ObjectAnimator.ofFloat(draggedView, View.SCALE_X, 1f, 1.05f).run {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(draggedView, View.SCALE_Y, 1f, 1.05f).run {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(draggedView, View.TRANSLATION_Y, 0f, 10f).run {
                    duration = 200
                    start()
                }
                l.onDragStateChanged()
            }
            actionState == ItemTouchHelper.ACTION_STATE_IDLE && draggedView != null -> {
                // Both values are equal, so each animator puts the view straight back at scale 1
                // and no offset.
                ObjectAnimator.ofFloat(draggedView, View.SCALE_X, 1f, 1f).run {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(draggedView, View.SCALE_Y, 1f, 1f).run {
                    duration = 200
                    start()
                }
                ObjectAnimator.ofFloat(draggedView, View.TRANSLATION_Y, 0f, 0f).run {
                    duration = 200
                    start()
                }
                l.onDragStateChanged()
                // A drag that ends where it began, such as 2 to 3 and back to 2, reports nothing.
                if (fromPosition != toPosition) {
                    l.onItemMoved(fromPosition, toPosition, folderName)
                }
                fromPosition = 0
                toPosition = 0
                dragState = 0
            }
            else -> {
            }
        }
    }
}
