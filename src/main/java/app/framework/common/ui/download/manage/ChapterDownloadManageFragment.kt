/*
 * DownloadAdapter shows each Download with its chapter counts and holds the edit-mode selection.
 * ChapterDownloadManageFragment reuses the library layout to list downloads from
 * DownloadManageViewModel. Touch listeners and a menu dispatcher, each given this fragment, are
 * attached to the list and toolbar. While there are no downloads, a recommend list built in code
 * is shown. Deletion always goes through model.delete with a set of book ids, either from a
 * long-press dialog or from edit mode.
 */
package app.framework.common.ui.download.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.entity.Download
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.LibrarySelection
import app.framework.common.widgets.DefaultStateHelper
import app.model.Book
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentLibraryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DownloadAdapter : BaseQuickAdapter<Download, BaseViewHolder>(R.layout.item_download) {
    /**
     * Book ids selected in edit mode. convert shades rows whose id is in this list, and
     * setEditMode empties it.
     */
    val selectedBookIds = ArrayList<Int>()
    val selectedPositions = ArrayList<Int>()
    /**
     * Its countSubject drives the selected-count text; setEditMode pushes 0 to it.
     */
    val selection = LibrarySelection()

    override fun convert(helper: BaseViewHolder, item: Download) {
        // The cancel button is visible only when status is non-zero.
        helper.setText(R.id.item_shelf_name, item.bookName)
            .setText(R.id.item_shelf_info, mContext.getString(R.string.download_chapters, item.downloadedChapterNum, item.downloadingChapterNum))
            .setGone(R.id.download_item_cancel, item.status != 0).addOnClickListener(R.id.download_item_cancel)
        // Returns true so the long press is consumed after the handler runs.
        helper.itemView.setOnLongClickListener { true.also { onLongClick(item) } }
        // A book selected in edit mode is shaded.
        helper.itemView.setBackgroundColor(if (item.bookId in selectedBookIds) 0x22000000 else 0)
    }

    /**
     * Does nothing until onViewCreated replaces it with the delete dialog.
     */
    var onLongClick: (Download) -> Unit = {}
}

/**
 * The download manager: a tap opens a finished book in the reader (in edit mode selects it), a long
 * press or the edit mode's delete deletes the books' downloads and their cached chapters; with no
 * downloads, recommended books.
 */
class ChapterDownloadManageFragment : Fragment() {
    lateinit var mBinding: FragmentLibraryBinding
    private val model: DownloadManageViewModel by viewModels()
    private val adapter = DownloadAdapter()
    private var disposable: Disposable? = null
    /** The books recommended while there are no downloads; a tap opens one in the reader. */
    val recommendAdapter = lazy {
        // Built on the first .value read, once per fragment instance.
        object : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.simple_list_item) {
            override fun convert(helper: BaseViewHolder, item: Book) {
                helper.setText(R.id.item_text, item.name)
            }
        }
    }

    fun selectAdapter() = adapter

    fun viewModel() = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentLibraryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In the reused library layout, the title is replaced, and search and move are hidden.
        mBinding.toolbar.setTitle(R.string.download_title)
        mBinding.librarySearch.visibility = View.GONE
        val state = DefaultStateHelper(mBinding.stateView)
        state.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mBinding.bookList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.bookList.adapter = adapter
        mBinding.bookList.addOnItemTouchListener(DownloadItemCancelListener(this))
        mBinding.bookList.addOnItemTouchListener(DownloadItemClickListener(this))
        mBinding.toolbar.inflateMenu(R.menu.download_manager_menu)
        mBinding.toolbar.setOnMenuItemClickListener(FragmentCallbackDispatcher(this, 0))
        mBinding.editMove.visibility = View.GONE
        // toSet copies the ids before setEditMode(false) clears the selection, so the delete still
        // gets them; duplicates are also dropped.
        mBinding.editDelete.setOnClickListener { model.delete(adapter.selectedBookIds.toSet()); setEditMode(false) }
        // Deletes only the pressed book, once LibraryDeleteDialog calls the lambda.
        adapter.onLongClick = { item -> LibraryDeleteDialog { model.delete(setOf(item.bookId)) }.show(childFragmentManager, null) }
        val recommendList = RecyclerView(requireContext())
        recommendList.layoutManager = LinearLayoutManager(requireContext())
        recommendList.adapter = recommendAdapter.value
        recommendList.visibility = View.GONE
        // Added to the root in code and hidden at first; the downloads subscription shows it only
        // while the list is empty.
        mBinding.root.addView(recommendList)
        disposable = CompositeDisposable(model.downloads.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The adapter gets a mutable copy of each emitted list.
            adapter.setNewData(it.toMutableList())
            if (it.isEmpty()) state.showEmpty() else state.showContent()
            recommendList.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }, RepositoryProvider.getHomeRepository().getRecommend("download_list", null, null).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                recommendAdapter.value.setNewData(it.data)
                // The click listener gets the reply itself. A failed request leaves the recommend
                // list empty.
                recommendList.addOnItemTouchListener(EmptyRecommendItemClickListener(this, it))
            }, {}), adapter.selection.countSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { mBinding.editCount.text = getString(R.string.library_selected, it) })
    }

    /** Edit and cancel switch the edit mode while there are downloads. */
    /** In edit mode a tap selects a book and the selected ones can be deleted; the menu shows cancel. */
    fun setEditMode(edit: Boolean) {
        // Item 0 shows outside edit mode and item 1 inside it, following download_manager_menu's
        // order. The menu must already be inflated, as onViewCreated does.
        mBinding.toolbar.menu.getItem(0).isVisible = !edit
        mBinding.toolbar.menu.getItem(1).isVisible = edit
        mBinding.editLayout.visibility = if (edit) View.VISIBLE else View.GONE
        adapter.selectedBookIds.clear()
        adapter.selectedPositions.clear()
        // Pushing 0 resets the count text, and notifyDataSetChanged redraws every row so no
        // shading remains.
        adapter.selection.countSubject.onNext(0)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Disposes the downloads, recommend and count subscriptions together.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
