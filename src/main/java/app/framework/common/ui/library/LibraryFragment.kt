/*
 * Drives the Library tab's screen: LibraryViewModel's shelf stream fills selectAdapter and, while
 * a folder is open, folderBookAdapter. The fragment turns taps, long presses and toolbar items
 * into view-model calls and dialogs. Edit mode has one switch, setEditMode, which swaps the
 * toolbar items, shows the edit bar and resets the selection that the move and delete buttons
 * read. Every shelf emission checks the folder state in currentFolderName and isFolderShown, then
 * either refreshes the folder panel or closes it. Each Rx subscription is tied to the view through
 * one CompositeDisposable.
 */
package app.framework.common.ui.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryFolderDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.model.ExtendBookShelf
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentLibraryBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import popup.PopupConfig

/**
 * The Library tab: the shelf list, a folder's books over it, edit mode (move, delete) and the cloud sync.
 */
class LibraryFragment : Fragment(), LibraryTouchListener {
    /**
     * Set in onCreateView, so it must not be touched before the view exists.
     */
    lateinit var mBinding: FragmentLibraryBinding
    val libraryViewModel: LibraryViewModel by viewModels()
    val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by viewModels { SensorsAnalyticsViewModel.Factory() }
    val selectAdapter = LibrarySelectAdapter()
    val folderBookAdapter = LibraryFolderBookAdapter()
    val cardItemTouchHelperCallback = CardItemTouchHelperCallback(selectAdapter, this)
    val cardItemTouchHelperCallback2 = CardItemTouchHelperCallback(folderBookAdapter, this)
    /**
     * The shelf subscription matches this name against a folder entry's folderName, so it must be
     * set before openFolder shows the panel.
     */
    var currentFolderName = ""
    var isFolderShown = false
    /**
     * While true, a tap on a folder book leaves edit mode instead of opening the reader.
     */
    var isEditing = false
    var isPending = false
    var isShowingDragGuide = false
    private val disposables = CompositeDisposable()

    fun viewModel() = libraryViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentLibraryBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The adapters and listeners are set up before the shelf subscription, because the
     * BehaviorSubject replays its latest list to a new subscriber at once, and a recreated view is
     * filled from that replay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = DefaultStateHelper(mBinding.stateView)
        state.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mBinding.librarySearch.setOnClickListener(LibraryClickListener(this, 0))
        mBinding.toolbar.inflateMenu(R.menu.library_menu)
        mBinding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        val itemClick = LibraryItemClickListener(this)
        // Both lists get the same vertical layout and adapter binding.
        listOf(mBinding.bookList to selectAdapter, mBinding.folderRv to folderBookAdapter).forEach { (list, adapter) ->
            list.layoutManager = LinearLayoutManager(requireContext())
            adapter.bindToRecyclerView(list)
        }
        selectAdapter.setOnItemClickListener { a, v, p -> itemClick.onSimpleItemClick(a, v, p) }
        folderBookAdapter.setOnItemClickListener { _, _, p -> onFolderBookClick(p) }
        selectAdapter.onLongClick = ::showInfo
        folderBookAdapter.onLongClick = ::showInfo
        ItemTouchHelper(cardItemTouchHelperCallback).attachToRecyclerView(mBinding.bookList)
        mBinding.folderIndicator.setOnClickListener { closeFolder() }
        mBinding.editMove.setOnClickListener {
            // toSet copies the selected ids before setEditMode(false) clears selectedIds, so the
            // move still gets the full selection.
            LibraryFolderDialog { libraryViewModel.moveToFolder(it, selectAdapter.selectedIds.toSet()); setEditMode(false) }
                .show(childFragmentManager, null)
        }
        mBinding.editDelete.setOnClickListener {
            // The ids are copied when the button is tapped, before the dialog opens and before
            // setEditMode(false) clears the selection.
            val ids = selectAdapter.selectedIds.toSet()
            LibraryDeleteDialog { downloads ->
                libraryViewModel.remove(ids)
                // Downloads and cache are removed one book at a time, and only when the dialog's
                // box was checked.
                if (downloads) ids.forEach { RepositoryProvider.getBookRepository().run { deleteDownload(it); clearBookCache(it) } }
                setEditMode(false)
            }.show(childFragmentManager, null)
        }
        // Each emission replaces the shelf list and switches between the empty state and the
        // content. While a folder is open, its books are refreshed from the folder entry (bookId
        // 0) with the current name. If that entry is gone, for example after the last book in
        // folder "A" is moved out, the panel closes.
        disposables.add(libraryViewModel.shelf.observeOn(AndroidSchedulers.mainThread()).subscribe { list ->
            selectAdapter.setNewData(list.toMutableList())
            if (list.isEmpty()) state.showEmpty() else state.showContent()
            if (isFolderShown) list.firstOrNull { it.bookShelf.bookId == 0 && it.bookShelf.folderName == currentFolderName }
                ?.let { folderBookAdapter.setNewData(it.list.toMutableList()) } ?: closeFolder()
        })
        // Keeps the edit bar's count text in step with the selection; setEditMode pushes 0 here on
        // each switch.
        disposables.add(selectAdapter.selection.countSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { mBinding.editCount.text = getString(R.string.library_selected, it) })
        // firstElement fires at most once per view, on the first non-empty shelf, and only while
        // the guide is not marked shown. post delays the guide until the list has laid out its
        // rows.
        disposables.add(libraryViewModel.shelf.filter { it.isNotEmpty() }.firstElement().observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (!libraryViewModel.guideSignal.isTriggered) mBinding.bookList.post(DragGuideRunnable(this, 0)) })
        libraryViewModel.sync()
    }

    override fun onResume() {
        super.onResume()
        // A guide that was held back runs when the tab comes back to the foreground.
        if (isPending) runPending()
    }

    /** Shows the drag guide over the first shelf row. */
    fun runPending() {
        // The flag is cleared first, so each pending request shows the guide only once.
        isPending = false
        mBinding.bookList.post(DragGuideRunnable(this, 1))
    }

    /**
     * Builds the popup settings that anchor the drag-guide layout to the given row view.
     */
    fun createDragGuideParameter(view: View?) = PopupConfig().apply {
        anchorView = view
        layoutId = R.layout.pop_library_drag_guide
    }

    fun onDragGuideRemoved() {
        isShowingDragGuide = false
    }

    override fun onDestroyView() {
        // clear, not dispose, leaves the CompositeDisposable usable, so a recreated view can add
        // new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Returns true for every item, so the toolbar treats each click as handled.
     */
    fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bookshelf_manager_histroy -> startActivity(Intent(requireContext(), HistoryActivity::class.java))
            R.id.bookshelf_manager_edit -> setEditMode(true)
            R.id.bookshelf_manager_cancel -> setEditMode(false)
            // The dialog's first callback runs a cloud sync; the second opens the download
            // manager.
            R.id.bookshelf_manager_more -> LibraryMoreDialog({ libraryViewModel.sync() }, {
                startActivity(Intent(requireContext(), ChapterDownloadManageActivity::class.java))
            }).show(childFragmentManager, null)
        }
        return true
    }

    fun setEditMode(edit: Boolean) {
        // exitEditSubject emits only on leaving edit mode. Both directions clear the selection and
        // reset the count to 0, so no stale selection carries over.
        isEditing = edit
        if (!edit) libraryViewModel.exitEditSubject.onNext(true)
        listOf(R.id.bookshelf_manager_histroy, R.id.bookshelf_manager_edit, R.id.bookshelf_manager_more)
            .forEach { mBinding.toolbar.menu.findItem(it).isVisible = !edit }
        mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = edit
        mBinding.editLayout.visibility = if (edit) View.VISIBLE else View.GONE
        selectAdapter.selectedIds.clear()
        selectAdapter.selection.countSubject.onNext(0)
        selectAdapter.editing = edit
        // Every row is redrawn, because the editing flag changes how every row is bound.
        selectAdapter.notifyDataSetChanged()
    }

    private fun onFolderBookClick(position: Int) {
        // A position with no item, or an item with no shelf data, is ignored.
        val bookId = folderBookAdapter.getItem(position)?.bookShelf?.bookId ?: return
        if (isEditing) setEditMode(false) else ReaderActivity.start(requireContext(), bookId, from = "library")
    }

    /** A long press shows the book's info; its action saves the note typed. */
    private fun showInfo(book: ExtendBookShelf) {
        // The variable is declared null first so the save callback can read the dialog's own
        // noteEdit; the callback runs only after show, once the variable holds the dialog.
        var dialog: LibraryBookInfoDialog? = null
        // The dialog starts with the note cached by the view model, which is empty for a book that
        // has none.
        dialog = LibraryBookInfoDialog(book, libraryViewModel.note(book.bookShelf.bookId)) {
            libraryViewModel.updateNote(it.bookShelf.bookId, dialog!!.noteEdit.text.toString())
        }
        dialog.show(childFragmentManager, null)
    }

    fun openFolder(isChanged: Boolean, isTransActivity: Boolean, isEdit: Boolean) {
        // The shelf subscription refreshes folderBookAdapter only while this flag is true.
        isFolderShown = true
        mBinding.folderIndicator.text = currentFolderName
        mBinding.folderPanel.visibility = View.VISIBLE
    }

    fun updateFolderState(isChanged: Boolean, isTransActivity: Boolean, isEdit: Boolean) = openFolder(isChanged, isTransActivity, isEdit)

    fun closeFolder() {
        // Hides both the panel and its background view.
        isFolderShown = false
        mBinding.folderPanel.visibility = View.GONE
        mBinding.bgFolderView.visibility = View.GONE
    }

    override fun onDragStateChanged() = Unit

    override fun onItemMoved(from: Int, to: Int, folderName: String) = Unit

    fun onSearchClick() = Unit

    fun onActionButtonClick() = Unit

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Direction -1 asks whether the list can still scroll toward its top, which is true
         * whenever the first row is not fully at the top.
         */
        fun canScrollUp(recyclerView: RecyclerView) = recyclerView.canScrollVertically(-1)
    }
}
