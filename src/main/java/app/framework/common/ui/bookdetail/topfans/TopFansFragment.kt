/*
 * Lists a book's reward ranking. onViewCreated reads the book id from the host activity's intent
 * rather than from fragment arguments, and loadRanking fetches the ranking into the adapter. A
 * failed load calls showLoadError. Its retry action shows the content and calls loadRanking again
 * with the same id, so a retry can itself fail and offer another retry.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.model.BookReward
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentTopFansBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The book's rewards ranking: each fan with the amount given.
 */
class TopFansFragment : BaseViewBindingFragment<FragmentTopFansBinding>() {
    private val adapter = object : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.simple_list_item) {
        override fun convert(helper: BaseViewHolder, item: BookReward) {
            // Each row reads "rank. name · amount"; for example, ranking 3 with num 120 gives "3.
            // <name> · 120".
            helper.setText(R.id.item_text, "${item.ranking}. ${item.name} · ${item.num}")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTopFansBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.topFansClose.setOnClickListener(DetailClickListener(this, 1))
        binding.topFansList.layoutManager = LinearLayoutManager(requireContext())
        binding.topFansList.adapter = adapter
        // A missing book_id extra gives 0, which is still sent to the repository.
        val bookId = requireActivity().intent.getIntExtra("book_id", 0)
        loadRanking(bookId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadRanking(bookId: Int) {
        addDisposable {
            (RepositoryProvider.getBookRepository().getBookRewardRanking(bookId) as Single<List<BookReward>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it) }, { showLoadError(bookId) })
        }
    }

    private fun showLoadError(bookId: Int) {
        // Returns without showing anything when the view is gone or the list's parent is not a
        // ViewGroup, so an error that arrives after the view is destroyed is dropped.
        val state = DefaultStateHelper(binding?.topFansList?.parent as? ViewGroup ?: return)
        state.setErrorState(getString(R.string.error_hint_text_common)) { state.showContent(); loadRanking(bookId) }
        state.showError()
    }
}
