/*
 * Shows a book's chapter list. onViewCreated shows a loading state and subscribes to the
 * repository's book detail, which is cast to a list of chapters; the result fills the adapter and
 * switches to content or empty. A tap on a row starts the reader through an intent built from a
 * class name. A long press shows BookReportDialog for that chapter. Both row actions use bookId,
 * which is read once from the arguments.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.widgets.DefaultStateHelper
import app.model.Chapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import databinding.FragmentBookIndexBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The book's chapters, from the cache or the server; a tap opens the reader at the chapter, a long
 * press reports it.
 */
class BookIndexFragment : BaseViewBindingFragment<FragmentBookIndexBinding>() {
    /**
     * The argument is a string parsed to an Int. A missing argument, or text like "12a", gives 0,
     * and that 0 still goes to the repository, the reader and the report dialog.
     */
    private val bookId by lazy { arguments?.getString("book_id")?.toIntOrNull() ?: 0 }
    private val adapter = object : BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.simple_list_item) {
        override fun convert(helper: BaseViewHolder, item: Chapter) {
            helper.setText(R.id.item_text, item.title)
            helper.itemView.setOnClickListener { openChapter(item) }
            // Returning true consumes the long press, so the tap listener above does not also open
            // the reader.
            helper.itemView.setOnLongClickListener {
                BookReportDialog.newInstance(bookId, item.id).show(childFragmentManager, "BookReportDialog")
                true
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBookIndexBinding.inflate(inflater, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.indexToolbar.setNavigationOnClickListener { requireActivity().finish() }
        binding.indexList.layoutManager = LinearLayoutManager(requireContext())
        binding.indexList.adapter = adapter
        val state = DefaultStateHelper(binding.indexList.parent as ViewGroup)
        state.setEmptyState(0, getString(R.string.error_hint_text_common))
        state.showLoading()
        addDisposable {
            (RepositoryProvider.getBookRepository().getBookDetail(bookId, false) as Single<List<Chapter>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A failed load also ends in showEmpty, so an error and a book with no
                    // chapters both show the common error hint given as the empty text.
                    adapter.setNewData(it)
                    if (it.isEmpty()) state.showEmpty() else state.showContent()
                }, { state.showEmpty() })
        }
    }

    /**
     * The reader is named by a class string, so moving or renaming ReaderActivity fails only at
     * run time. The book id goes as an Int extra.
     */
    private fun openChapter(chapter: Chapter) = startActivity(
        Intent().setClassName(requireContext(), "app.framework.common.ui.reader.ReaderActivity")
            .putExtra("book_id", bookId).putExtra("chapter_id", chapter.id).putExtra("source_page", "catalog")
    )
}
