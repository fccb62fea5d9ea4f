/*
 * Lists the books carrying one tag, page by page: requestBooks asks the store repository for
 * PAGE_SIZE books from the current offset, and LoadMoreListener calls it again as the list nears
 * its end. Each page moves the offset on by the books it holds and is appended to the controller;
 * a page with no next offset stops paging and shows the ended line. isLoading is set before each
 * request and cleared on its result, so scrolling can't start a second request meanwhile.
 */
package app.framework.common.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.model_helpers.LoadMoreListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.lemonovel.app.R
import databinding.FragmentTagBookListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import repository.StoreRepository

/**
 * The books carrying one tag, page by page.
 */
class TagBookListFragment : BaseViewBindingFragment<FragmentTagBookListBinding>() {
    private val keyword by lazy { requireArguments().getString("keyword").orEmpty() }
    /**
     * May be null; it is passed to the search as it is.
     */
    private val sectionId by lazy { requireArguments().getString("section_id") }
    private val repository: StoreRepository = RepositoryProvider.getStoreRepository()
    val controller = TagListController()
    val loadMoreListener = LoadMoreListener { requestBooks() }
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * Counts books received, not pages: after pages of 10 and 7 books it is 17.
     */
    private var offset = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTagBookListBinding =
        FragmentTagBookListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.tagTitle.text = keyword
        mStateHelper = DefaultStateHelper(binding.tagContent).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(0, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) { requestBooks() }
        }
        binding.tagBookList.layoutManager = LinearLayoutManager(requireContext())
        binding.tagBookList.adapter = controller.adapter
        binding.tagBookList.addOnScrollListener(loadMoreListener)
        controller.setOnBookItemClickedListener { bookId, _, _, _ ->
            ReaderActivity.navigate(requireContext(), bookId.toInt(), sourcePage = "tag_books")
        }
        // A tag tap opens another tag list for that tag and section.
        controller.mFlItemClick = { tag, section -> TagBookListActivity.Navigator.navigate(requireContext(), tag, section) }
        mStateHelper.showLoading()
        requestBooks()
    }

    private fun requestBooks() {
        // Set here as well as in the listener, so the first request and error retries also block
        // scroll-triggered loads.
        loadMoreListener.isLoading = true
        addDisposable {
            repository.searchByTags(keyword, sectionId, offset, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page ->
                    loadMoreListener.isLoading = false
                    offset += page.data.size
                    controller.addBooks(page.data)
                    // A page without a next offset is the last.
                    if ((page.next ?: -1) < 0) {
                        // Reached when next is null or negative: next = 20 keeps paging, next = -1
                        // or null ends it for this fragment.
                        loadMoreListener.setHasMoreData(false)
                        // The ended line appears only if some book was loaded; with none, the
                        // empty state below shows instead.
                        if (controller.hasBooks()) controller.showLoadMoreEnded()
                    }
                    if (controller.hasBooks()) mStateHelper.showContent() else mStateHelper.showEmpty()
                }, {
                    loadMoreListener.isLoading = false
                    // With books on screen a failure becomes a load-more-failed line; with none,
                    // the full error state with its retry.
                    if (controller.hasBooks()) {
                        controller.showLoadMoreFailed()
                    } else {
                        val error = d0_2.R(it)
                        mStateHelper.setErrorMessage(d0_2.J(requireContext(), error.desc, error.code))
                        mStateHelper.showError()
                    }
                })
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
