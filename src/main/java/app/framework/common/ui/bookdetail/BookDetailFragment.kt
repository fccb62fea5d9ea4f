/*
 * Builds the book detail screen: a four-column grid driven by a DetailController, a toolbar with a
 * report action, and add-to-library and read buttons. The controller's click callbacks are wired
 * to navigation first. Then the fragment subscribes to the view model's streams, and each one
 * stores its data in the controller and asks for a rebuild. The book stream also switches between
 * the loading, content and error states. Each success starts the lookup of the author's other
 * books.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorFragment
import app.framework.common.ui.reader_group.sameauthor.SameAuthorViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.model.Book
import com.lemonovel.app.R
import databinding.FragmentBookDetailBinding
import deeplink.DeepLinkHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import state.UiStateKind

class BookDetailFragment : BaseViewBindingFragment<FragmentBookDetailBinding>() {
    /**
     * Read from the arguments set by newInstance; requireArguments throws if the fragment was
     * created without them.
     */
    val bookId by lazy { requireArguments().getInt("book_id") }
    /**
     * The last book delivered. While it is null, the same-author tap does nothing.
     */
    var book: Book? = null
    /**
     * Built through the factory so the model gets bookId. ViewModelProvider returns the same
     * instance across configuration changes, so loading is not repeated.
     */
    val viewModel by lazy { ViewModelProvider(this, BookDetailViewModel.Factory(bookId)).get(BookDetailViewModel::class.java) }
    lateinit var mStateHelper: DefaultStateHelper
    /** The model the error view's retry reloads the book through. */
    val downloadViewModel get() = viewModel
    private lateinit var controller: DetailController

    override fun isDetailPage() = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBookDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.menu.add(R.string.detail_report).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener {
            BookReportDialog.newInstance(bookId).show(childFragmentManager, "BookReportDialog")
            true
        }
        controller = DetailController(requireContext()).apply {
            onCatalogClick = {
                startActivity(Intent(requireContext(), BookIndexActivity::class.java).putExtra("book_id", bookId.toString()))
            }
            onFansClick = { startActivity(Intent(requireContext(), TopFansActivity::class.java).putExtra("book_id", bookId)) }
            onCommentClick = { open(CommentFragment.newInstance(bookId)) }
            onSameAuthorClick = { book?.let { open(SameAuthorFragment.newInstance(bookId, it.userId)) } }
            onBookClick = { DeepLinkHandler().navigate(requireContext(), "book/${it.id}", "detail") }
            // Looked up in the holder under the page id that the launching intent carried. With no
            // page id or no stored data, topData stays null and the covers row is left out.
            topData = requireActivity().intent.getStringExtra("page_id")?.let { BookDetailTopDataHolder.get(it) }
            // Tapping the cover of the book already shown does nothing; any other cover opens that
            // book's page.
            onTopBookClick = { if (it != bookId) DeepLinkHandler().navigate(requireContext(), "book/$it", "detail") }
        }
        // Epoxy's span lookup sizes rows against controller.spanCount, so it must equal the grid's
        // 4. Full-width rows then take 4 spans and each same-author book takes 1, giving four
        // books to a row.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        controller.spanCount = 4
        layoutManager.spanSizeLookup = controller.spanSizeLookup
        binding.detailList.layoutManager = layoutManager
        binding.detailList.addItemDecoration(BookDetailItemDecoration())
        binding.detailList.addOnScrollListener(BookDetailScrollListener(this, layoutManager))
        binding.detailList.setController(controller)
        binding.detailAddLibrary.setOnClickListener { viewModel.addToLibrary() }
        binding.detailRead.setOnClickListener { startActivity(readerIntent()) }

        mStateHelper = DefaultStateHelper(binding.detailList.parent as ViewGroup)
        mStateHelper.setErrorState(getString(R.string.error_hint_text_common), ActivityCenterClickListener(this, 1))
        addDisposables(
            viewModel.bookSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Success stores the book twice: in the fragment for the same-author tap, and in
                // the controller for the rebuild.
                when (val kind = it.kind) {
                    UiStateKind.Loading -> mStateHelper.showLoading()
                    UiStateKind.Success -> {
                        book = it.data
                        controller.book = it.data
                        controller.requestModelBuild()
                        mStateHelper.showContent()
                        loadSameAuthor(it.data!!)
                    }
                    is UiStateKind.Error -> {
                        // The error's description becomes the message before the error view is
                        // shown.
                        mStateHelper.setErrorMessage(kind.desc)
                        mStateHelper.showError()
                    }
                }
            },
            viewModel.catalogSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The catalog and fans may arrive before the book. The controller keeps them but
                // builds nothing until book is set.
                controller.chapters = it
                controller.requestModelBuild()
            },
            viewModel.fansSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                controller.fans = it
                controller.requestModelBuild()
            },
            viewModel.inLibrary.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Once the book is in the library the button is disabled, so addToLibrary cannot
                // be started from it again.
                binding.detailAddLibrary.isEnabled = !it
                binding.detailAddLibrary.setText(if (it) R.string.detail_in_library else R.string.detail_add_library)
            },
            viewModel.errors.observeOn(AndroidSchedulers.mainThread()).subscribe {
                androidx.constraintlayout.motion.widget.f_2.E(requireContext(), it.desc)
            }
        )
    }

    private fun loadSameAuthor(book: Book) {
        // A user id of 0 or less means there is no author to look up, so no same-author section
        // appears.
        if (book.userId <= 0) return
        // ViewModelProvider keeps one SameAuthorViewModel per fragment, so later successes get
        // back the model created first, with its ids.
        val model = ViewModelProvider(this, SameAuthorViewModel.SameAuthorViewModelFactory(bookId, book.userId))
            .get(SameAuthorViewModel::class.java)
        addDisposables(model.resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // The current book is removed from the list. A null result gives an empty list, which
            // hides the section.
            controller.sameAuthor = it.data?.filter { b -> b.id != bookId }.orEmpty()
            controller.requestModelBuild()
        })
    }

    /**
     * The reader opens at the book, as the other screens start it.
     */
    private fun readerIntent() = Intent().setClassName(requireContext(), "app.framework.common.ui.reader.ReaderActivity")
        .putExtra("book_id", bookId).putExtra("source_page", "detail")

    /**
     * Replaces the activity's whole content with the fragment and adds it to the back stack, so
     * Back returns to this page.
     */
    private fun open(fragment: Fragment) = parentFragmentManager.commit {
        replace(android.R.id.content, fragment)
        addToBackStack(null)
    }

    companion object {
        /**
         * The id goes into the arguments so it survives recreation of the fragment.
         */
        fun newInstance(bookId: Int) = BookDetailFragment().apply { arguments = bundleOf("book_id" to bookId) }
    }
}
