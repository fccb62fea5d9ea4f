/*
 * Drives the reading screen from a BookReaderViewModel kept for this fragment. onViewCreated wires
 * the toolbar menu, the buttons, the drawer lists and back handling, then subscribes to the view
 * model's subjects; show draws each page emitted. Loading starts only when no page is held yet, so
 * a recreated view redraws the kept page. The OptionConfig is shared with the settings bar, which
 * dispatches size changes to its observers, this fragment among them. Subscriptions and the
 * child-fragment callback belong to the view and are released in onDestroyView, while the view
 * model and the config outlive it.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.CallbackDispatcher
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.download.manage.FragmentCallbackDispatcher
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderPage
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.widgets.DefaultStateHelper
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentReaderGroupBinding
import f2.ChapterBlocked
import app.framework.common.ui.reader_group.unlock.ReaderUnlock
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.ReaderTheme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import state.UiStateKind

/**
 * The reader: a chapter's text with the way to the next and previous ones, the catalog and bookmarks
 * in the drawer, the settings bar, the more dialog and the book's detail; a blocked chapter shows
 * its price and the unlock button; after the last chapter comes the end page.
 */
class ReaderGroupFragment : Fragment(), OptionConfig.ConfigObserver, ReaderSettingView.OnMoreClickListener {
    /**
     * Set in onCreateView; using it before then throws.
     */
    lateinit var binding: FragmentReaderGroupBinding
    val mBinding get() = binding
    val bookId by lazy { requireArguments().getInt("book_id") }
    /**
     * The id of the chapter last drawn by show. It stays 0 until a page arrives, and the comments
     * dialog is opened with it.
     */
    var chapterId = 0
    /** The current chapter's row in the catalog. */
    var nowPosition = 0
    val disposables = CompositeDisposable()
    /**
     * Owned by the fragment, so the chosen size survives view recreation. The text starts at 18
     * sp, and the settings bar edits this same object.
     */
    val config = OptionConfig(ReaderTheme(0xFF222222.toInt(), 0xFFF2EDE4.toInt())).apply { setPrimaryFontSize(18) }
    lateinit var stateHelper: DefaultStateHelper
    /** Called with the blocked chapter when its unlock button is tapped; without it the unlock dialog opens. */
    var onUnlockClick: ((ChapterBlocked) -> Unit)? = ReaderUnlock(this)
    /**
     * Kept so the callback can be removed. childFragmentManager outlives the view, so without
     * removal each new view would add another callback, and refresh would run once per stacked
     * copy.
     */
    private var unlockClosedCallback: FragmentManager.FragmentLifecycleCallbacks? = null
    val mBookmarkAdapter = object : BaseQuickAdapter<Bookmark, BaseViewHolder>(R.layout.simple_list_item) {
        override fun convert(helper: BaseViewHolder, item: Bookmark) {
            helper.setText(R.id.item_text, item.chapterTitle)
            // adapterPosition is read at click time, so the row's current index is used. A stale
            // row gives an index that showItemMenu skips.
            helper.itemView.setOnLongClickListener { showItemMenu(this@ReaderGroupFragment, helper.adapterPosition); true }
        }
    }

    /**
     * Every call returns the same instance kept for this fragment. The factory's ids are used only
     * when that instance is first created.
     */
    fun viewModel(): BookReaderViewModel = ViewModelProvider(this, BookReaderViewModel.Factory(bookId, requireArguments().getInt("chapter_id")))
        .get(BookReaderViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReaderGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel()
        // Must exist before the subscriptions below, because show calls it for every page.
        stateHelper = DefaultStateHelper(binding.readerScroll.parent as ViewGroup)
        stateHelper.setErrorState(getString(R.string.error_hint_text_common)) { model.prepare() }
        binding.readerToolbar.setNavigationOnClickListener { exit() }
        // Item ids are MENU_CATALOG plus the index: index 0 gives 1 (catalog) and index 6 gives 7
        // (comments). The order of this list must therefore match the MENU_ constants.
        listOf(R.string.reader_catalog, R.string.reader_add_bookmark, R.string.reader_settings, R.string.reader_more, R.string.reader_detail, R.string.reader_download, R.string.reader_comments)
            .forEachIndexed { i, title -> binding.readerToolbar.menu.add(0, MENU_CATALOG + i, i, title) }
        binding.readerToolbar.setOnMenuItemClickListener(CallbackDispatcher(this, 0))
        binding.readerPrev.setOnClickListener { model.prevChapter() }
        binding.readerNext.setOnClickListener { model.nextChapter() }
        binding.readerAddToLibrary.setOnClickListener { model.addToBookshelf() }
        // Nothing happens unless the shown page is blocked. onUnlockClick is used when it is set;
        // otherwise unlock opens the batch dialog.
        binding.readerUnlock.setOnClickListener { model.page.value?.blocked?.let { (onUnlockClick ?: ::unlock).invoke(it) } }
        // The bulk button always opens the batch unlock dialog, whatever onUnlockClick holds.
        binding.root.findViewById<View>(R.id.reader_unlock_bulk).setOnClickListener { model.page.value?.blocked?.let(::unlock) }
        // The chapter is loaded again once the unlock dialog closes.
        unlockClosedCallback?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        // Not recursive, so only fragments of this fragment's own child manager are watched. The
        // refresh runs whenever the batch dialog is destroyed, whether or not anything was
        // unlocked.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is BatchSubscribeFragment) model.refresh()
            }
        }.also { unlockClosedCallback = it }, false)
        binding.readerSettingView.config = config
        binding.readerSettingView.moreListener = this
        config.addObserver(this)
        // Applies the current size once now, instead of waiting for the first change.
        onConfigChanged(false, true, false)
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            binding.drawerLayout.closeDrawers()
            // The row position indexes model.chapters, so the drawer rows must match that list one
            // for one.
            model.openChapter(0, model.chapters[position].id, true)
        }
        binding.readerBookmarkList.layoutManager = LinearLayoutManager(requireContext())
        binding.readerBookmarkList.adapter = mBookmarkAdapter
        mBookmarkAdapter.setOnItemClickListener(FragmentCallbackDispatcher(this, 0))
        // Tied to the view's lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = exit()
        })
        val main = AndroidSchedulers.mainThread()
        disposables.addAll(
            model.book.observeOn(main).subscribe { binding.readerToolbar.title = it.name },
            model.page.observeOn(main).subscribe { show(it) },
            model.catalogState.observeOn(main).subscribe {
                val titles = it.data.orEmpty().map { c -> c.title }
                // The titles come from the catalog state; a null list gives an empty drawer.
                binding.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, titles)
            },
            model.chapterError.observeOn(main).subscribe {
                // Kinds other than Error give a null message.
                stateHelper.setErrorMessage((it.kind as? UiStateKind.Error)?.desc)
                stateHelper.showError()
            },
            model.bookmarkState.observeOn(main).subscribe { if (it.kind == UiStateKind.Success) tip(R.string.reader_bookmark_added) },
            model.bookmarks().observeOn(main).subscribe { mBookmarkAdapter.setNewData(it) },
            model.inLibrary.observeOn(main).subscribe {
                binding.readerAddToLibrary.isEnabled = !it
                binding.readerAddToLibrary.setText(if (it) R.string.reader_in_library else R.string.reader_add_to_library)
            },
            model.endReached.observeOn(main).subscribe { openEnd() }
        )
        // The view model keeps the page across view recreation, and page replays it, so prepare
        // and catalog run only the first time.
        if (model.page.value == null) {
            stateHelper.showLoading()
            model.prepare()
            model.catalog(false)
        }
    }

    private fun show(page: ReaderPage) {
        chapterId = page.chapter.id
        // Example: chapter ids [10, 11, 12] with id 12 give 2. An id missing from the catalog, or
        // an empty catalog, gives -1, which is clamped to 0.
        nowPosition = viewModel().chapters.indexOfFirst { it.id == chapterId }.coerceAtLeast(0)
        stateHelper.showContent()
        binding.readerChapterTitle.text = page.page.name
        binding.readerText.text = page.page.content
        binding.readerBlocked.isVisible = page.blocked != null
        // Falls back to 0 when there is no unlock hint.
        page.blocked?.let { binding.readerBlockedPrice.text = getString(R.string.reader_unlock_price, it.unlockHint?.realPrice ?: 0) }
        // Next stays enabled: with no next chapter, it leads to the end page.
        binding.readerPrev.isEnabled = page.chapter.prevChapter != null
        // Posted so the scroll runs after the new text is laid out. Scrolling at once would use
        // the old content height.
        binding.readerScroll.post { binding.readerScroll.scrollTo(0, page.position) }
        // Offered only on a readable chapter of a book not in the library, and not again while the
        // panel is showing. The runnable is posted 5000 ms later.
        if (page.blocked == null && viewModel().inLibrary.value == false && !binding.readerAddToLibraryPanel.isVisible) {
            binding.readerAddToLibraryPanel.isVisible = true
            binding.readerAddToLibrary.isVisible = true
            binding.root.postDelayed(ReaderGroupHideRunnable(this, 0), 5000)
        }
    }

    /** Opens the unlock of the blocked chapter and the ones after it. */
    private fun unlock(blocked: ChapterBlocked) = BatchSubscribeFragment().apply {
        // book_name is null while the book subject has no value yet.
        arguments = bundleOf("book_id" to bookId, "book_name" to viewModel().book.value?.name, "chapter_id" to blocked.chapter.id, "type" to 1)
    }.show(childFragmentManager, "BatchSubscribeFragment")

    private fun tip(text: Int) {
        binding.readerTipView.setText(text)
        binding.readerTipView.isVisible = true
        binding.readerTipMask.isVisible = true
        binding.root.postDelayed(ReaderGroupHideRunnable(this, 1), 1500)
    }

    fun isContentReady() = viewModel().page.value != null

    fun showContent() = stateHelper.showContent()

    fun showEmptyState() = stateHelper.showEmpty()

    override fun onConfigChanged(indentChanged: Boolean, propertyChanged: Boolean, langChanged: Boolean) {
        // The flags are ignored; any change re-applies the primary size in sp.
        binding.readerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrimaryFontSize2().toFloat())
    }

    override fun onMoreClick() {
        val model = viewModel()
        ReaderMoreDialog().apply {
            // The dialog starts from the view model's current flag, and each change is written
            // straight back to it.
            autoUnlock = model.autoSubscribe
            onCheckedChange = { model.autoSubscribe = it }
        }.show(childFragmentManager, "ReaderMoreDialog")
    }

    /** True when the back step was taken here (the drawer closed); else the reader may be left. */
    fun handleExit(): Boolean {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) return false
        binding.drawerLayout.closeDrawers()
        return true
    }

    /** A book not in the library is offered to it on leaving. */
    private fun exit() {
        // An open drawer is closed and the reader stays. A book already in the library leaves at
        // once. Otherwise the user is asked first.
        if (handleExit()) return
        if (viewModel().inLibrary.value == true) return requireActivity().finish()
        // On the positive choice, the activity finishes right after addToBookshelf is called,
        // without waiting for its result.
        AlertDialog.Builder(requireContext()).setTitle(R.string.reader_exit_title)
            .setPositiveButton(R.string.reader_add_to_library) { _, _ -> viewModel().addToBookshelf(); requireActivity().finish() }
            .setNegativeButton(R.string.reader_exit_no, ReaderGroupDismissListener(this))
            .show()
    }

    private fun openEnd() = parentFragmentManager.commit {
        // Replaces this fragment in its own container. Because of the back stack entry, back
        // returns to the reader, whose view model is kept in the meantime.
        replace(id, EndFragment.newInstance(bookId))
        addToBackStack(null)
    }

    override fun onPause() {
        super.onPause()
        // Every pause saves the current scroll offset for the current chapter and reports the time
        // read since the last report.
        viewModel().saveProgress(binding.readerScroll.scrollY)
        viewModel().reportReadingTime()
    }

    override fun onDestroyView() {
        // Removed here because childFragmentManager outlives the view; onViewCreated registers a
        // fresh callback.
        unlockClosedCallback?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        unlockClosedCallback = null
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * These must stay in the order of the titles added in onViewCreated, starting at 1.
         */
        const val MENU_CATALOG = 1
        const val MENU_BOOKMARK = 2
        const val MENU_SETTINGS = 3
        const val MENU_MORE = 4
        const val MENU_DETAIL = 5
        const val MENU_DOWNLOAD = 6
        const val MENU_COMMENTS = 7

        /** The toolbar's items: catalog, add a bookmark, settings, more, the book's detail, downloads, comments. */
        fun handleMenuItemClick(fragment: ReaderGroupFragment, item: MenuItem?) {
            val binding = fragment.binding
            // A null item matches no branch and does nothing.
            when (item?.itemId) {
                MENU_CATALOG -> binding.drawerLayout.openDrawer(GravityCompat.START)
                MENU_BOOKMARK -> fragment.viewModel().addBookmark(binding.readerScroll.scrollY)
                MENU_SETTINGS -> binding.readerSettingView.isVisible = !binding.readerSettingView.isVisible
                MENU_MORE -> fragment.onMoreClick()
                MENU_DETAIL -> fragment.startActivity(Intent(fragment.requireContext(), BookDetailActivity::class.java).putExtra("book_id", fragment.bookId))
                MENU_DOWNLOAD -> ChapterDownloadFragment.start(fragment.requireContext(), fragment.bookId)
                MENU_COMMENTS -> CommentsListDialog.newInstance(fragment.bookId, fragment.chapterId).show(fragment.childFragmentManager, "CommentsListDialog")
            }
        }

        /** A long press on a bookmark offers to delete it. */
        fun showItemMenu(fragment: ReaderGroupFragment, position: Int) {
            // getItem gives null for a position outside the data, such as a row already removed,
            // and the menu is then skipped.
            val mark = fragment.mBookmarkAdapter.getItem(position) ?: return
            // Deletes by the bookmark's chapter id, not by its position.
            AlertDialog.Builder(fragment.requireContext()).setItems(arrayOf(fragment.getString(R.string.reader_delete_bookmark))) { _, _ ->
                fragment.viewModel().deleteBookmark(mark.chapterId)
            }.show()
        }

        fun newInstance(bookId: Int, chapterId: Int, sourcePage: String?) = ReaderGroupFragment().apply {
            arguments = bundleOf("book_id" to bookId, "chapter_id" to chapterId, "source_page" to sourcePage)
        }
    }
}
