/*
 * Lists other books for a book and author given as arguments. The view model is built from those
 * ids, its result stream fills the adapter, and each row opens its book through a deep link.
 * Create it with newInstance, since the arguments are read with requireArguments.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.SearchBook
import app.framework.common.BaseViewBindingFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentSameAuthorBinding
import deeplink.DeepLinkHandler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The author's other books; a pull reloads them, a tap opens the book.
 */
class SameAuthorFragment : BaseViewBindingFragment<FragmentSameAuthorBinding>() {
    /**
     * Created on first use of value; a missing argument bundle throws, and a missing key reads as
     * 0.
     */
    val viewModelLazy = viewModels<SameAuthorViewModel> {
        SameAuthorViewModel.SameAuthorViewModelFactory(requireArguments().getInt("book_id"), requireArguments().getInt("author_id"))
    }
    private val adapter = object : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.simple_list_item) {
        override fun convert(helper: BaseViewHolder, item: SearchBook) {
            helper.setText(R.id.item_text, item.name)
            // The listener is set again on each bind, so it always carries the current row's book
            // id.
            helper.itemView.setOnClickListener { DeepLinkHandler().navigate(requireContext(), "book/${item.id}", "same_author") }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSameAuthorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.sameAuthorList.layoutManager = LinearLayoutManager(requireContext())
        binding.sameAuthorList.adapter = adapter
        binding.sameAuthorRefresh.setOnRefreshListener(SameAuthorRefreshListener(this))
        addDisposable {
            viewModelLazy.value.resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Each result ends the pull-to-refresh spinner and replaces the whole list; null
                // data shows an empty list.
                binding.sameAuthorRefresh.isRefreshing = false
                adapter.setNewData(it.data.orEmpty())
            }
        }
    }

    companion object {
        fun newInstance(bookId: Int, authorId: Int) =
            SameAuthorFragment().apply { arguments = bundleOf("book_id" to bookId, "author_id" to authorId) }
    }
}
