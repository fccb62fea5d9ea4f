/*
 * Shows the reading history from HistoryViewModel in a layout built in code: a title, a state view
 * and a RecyclerView filled by a BaseQuickAdapter. Each list the history subject emits replaces
 * the adapter data and picks the empty or content state. A tap opens the reader at that book. A
 * long press shows HistoryFragment2, whose confirm calls the view model's delete with the cloud
 * choice, and the changed history comes back through the same subject.
 */
package app.framework.common.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The reading history: a tap reopens the book, a long press asks to delete it.
 */
class HistoryFragment : Fragment() {
    val viewModel: HistoryViewModel by viewModels()
    lateinit var mStateHelper: DefaultStateHelper
    private var disposable: Disposable? = null
    /**
     * Each row shows the book name and the last chapter title, with the check box hidden. The
     * long-click listener is set again on every bind, so it always deletes the item the row
     * currently holds.
     */
    private val adapter = object : BaseQuickAdapter<HistoryEntry, BaseViewHolder>(R.layout.item_library_book) {
        override fun convert(helper: BaseViewHolder, item: HistoryEntry) {
            helper.setText(R.id.item_shelf_name, item.name).setText(R.id.item_shelf_info, item.chapterTitle).setGone(R.id.item_shelf_check, false)
            helper.itemView.setOnLongClickListener { confirmDelete(item); true }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val state = FrameLayout(inflater.context)
        mStateHelper = DefaultStateHelper(state).apply { setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)) }
        val list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context); adapter = this@HistoryFragment.adapter }
        // p is the adapter position and indexes the adapter's current data.
        adapter.setOnItemClickListener { _, _, p -> ReaderActivity.navigate(requireContext(), adapter.data[p].bookId, "history") }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The padding values are raw pixels, not dp.
            addView(TextView(context).apply { setText(R.string.history_title); setPadding(24, 24, 24, 24) })
            addView(state)
            addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mStateHelper.showLoading()
        // history is a BehaviorSubject, so a recreated view receives the latest list at once.
        disposable = viewModel.history.observeOn(AndroidSchedulers.mainThread()).subscribe {
            adapter.setNewData(it.toMutableList())
            if (it.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
        }
    }

    /**
     * The confirm handler passes the dialog's cloud choice on to delete for this item's book id.
     */
    private fun confirmDelete(item: HistoryEntry) = HistoryFragment2().also { dialog ->
        dialog.listener = object : HistoryFragment2.Listener {
            override fun onConfirm(cloud: Boolean) = viewModel.delete(item.bookId, cloud)
        }
    }.show(childFragmentManager, null)

    override fun onDestroyView() {
        // The subscription lives only as long as the view; onViewCreated makes a new one.
        disposable?.dispose()
        super.onDestroyView()
    }
}
