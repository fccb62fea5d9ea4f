package app.framework.common.ui.download.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.entity.Download
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.LibrarySelection
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentLibraryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class DownloadAdapter : BaseQuickAdapter<Download, BaseViewHolder>(R.layout.item_download) {
    val selectedBookIds = ArrayList<Int>()
    val selectedPositions = ArrayList<Int>()
    val selection = LibrarySelection()

    override fun convert(helper: BaseViewHolder, item: Download) {
        helper.setText(R.id.item_shelf_name, item.bookName)
            .setText(R.id.item_shelf_info, mContext.getString(R.string.download_chapters, item.downloadedChapterNum, item.downloadingChapterNum))
            .setGone(R.id.download_item_cancel, item.status != 0).addOnClickListener(R.id.download_item_cancel)
        helper.itemView.setOnLongClickListener { true.also { onLongClick(item) } }
    }

    var onLongClick: (Download) -> Unit = {}
}

/**
 * The download manager: a tap opens a finished book in the reader, a long press deletes the book's
 * download and its cached chapters.
 */
class ChapterDownloadManageFragment : Fragment() {
    lateinit var mBinding: FragmentLibraryBinding
    private val model: DownloadManageViewModel by viewModels()
    private val adapter = DownloadAdapter()
    private var disposable: Disposable? = null

    fun selectAdapter() = adapter

    fun viewModel() = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentLibraryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.toolbar.setTitle(R.string.download_title)
        mBinding.librarySearch.visibility = View.GONE
        val state = DefaultStateHelper(mBinding.stateView)
        state.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mBinding.bookList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.bookList.adapter = adapter
        mBinding.bookList.addOnItemTouchListener(DownloadItemCancelListener(this))
        adapter.setOnItemClickListener { _, _, p ->
            if (adapter.data[p].status == 0) ReaderActivity.navigate(requireContext(), adapter.data[p].bookId, "download_list")
        }
        adapter.onLongClick = { item -> LibraryDeleteDialog { model.delete(setOf(item.bookId)) }.show(childFragmentManager, null) }
        disposable = model.downloads.observeOn(AndroidSchedulers.mainThread()).subscribe {
            adapter.setNewData(it.toMutableList())
            if (it.isEmpty()) state.showEmpty() else state.showContent()
        }
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
