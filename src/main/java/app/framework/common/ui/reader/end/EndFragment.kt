/*
 * The end-of-book screen, driven by an EndViewModel built from the book id argument. A status item
 * is filled from the book and its last-page info. A coupon row is inserted under the status for
 * each coupon emitted. Recommended books are listed as tappable titles that open the reader.
 * Following the author calls the profile repository and updates the status in place. Subscriptions
 * are handed to the base fragment's addDisposables and addDisposable.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.end.epoxy_model.EndBookCouponItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem
import androidx.viewbinding.ViewBinding
import com.lemonovel.app.R
import databinding.EndBookCouponItemBinding
import model.DedicatedCouponInfo
import app.model.Book
import app.model.LastPageBookInfo
import databinding.FragmentEndBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import ra.ResourceState

/** The end of a book: whether more is coming, the author to follow, the book's coupon and books to read next. */
class EndFragment : BaseViewBindingFragment<FragmentEndBinding>() {
    val bookId by lazy { requireArguments().getInt("book_id") }
    val viewModel by lazy { ViewModelProvider(this, EndViewModel.ViewModelFactory(bookId)).get(EndViewModel::class.java) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentEndBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable in the base class and is assumed non-null here, right after the view
        // is created.
        val binding = binding!!
        // Finishes the whole activity, not only this page.
        binding.endToolbar.setNavigationOnClickListener { requireActivity().finish() }
        val status = EndBookStatusItem(requireContext())
        binding.endStatus.addView(status)
        val main = AndroidSchedulers.mainThread()
        // combineLatest waits until both subjects have emitted, then runs again on each new value
        // of either. The combiner fills status on the emitting thread, and the main-thread
        // subscriber then sets the follow listener and redraws.
        addDisposables(
            Observable.combineLatest(viewModel.bookSubject, viewModel.lastPageInfo, BiFunction<Book, LastPageBookInfo, Unit> { book, info ->
                status.book = book
                status.lastPageBookInfo = info
            }).observeOn(main).subscribe {
                status.listener = { follow(status) }
                status.updateStatus()
            },
            viewModel.dedicatedDataSubject.observeOn(main).subscribe { showCoupon(it) },
            viewModel.endPageBooksSubject.observeOn(main).subscribe { res ->
                binding.endRecommendList.removeAllViews()
                // The list is emptied and rebuilt on every emission; any state other than Success
                // leaves it empty.
                if (res.state == ResourceState.Success) res.data.orEmpty().forEach { book ->
                    binding.endRecommendList.addView(TextView(requireContext()).apply {
                        text = book.name
                        // The padding values are raw pixels.
                        setPadding(0, 24, 0, 24)
                        setOnClickListener {
                            // The click is reported to the view model before the reader opens with
                            // the source "book_end".
                            viewModel.bookClickSubject.onNext(book)
                            ReaderActivity.navigate(requireContext(), book.id, "book_end")
                        }
                    })
                }
            }
        )
    }

    /** The book's coupon under the status; once claimed, its button starts reading the coupon's book. */
    private fun showCoupon(info: DedicatedCouponInfo) {
        val item = CouponItem()
        item.dedicatedData = info
        // Before the coupon is claimed, the button does nothing here.
        item.clickListener = { if (info.isClaimed) ReaderActivity.navigate(requireContext(), info.book.id, "book_end") }
        // The row is inflated against the status's parent and added at index 1 of it. Each call
        // adds another row.
        val view = layoutInflater.inflate(R.layout.end_book_coupon_item, binding!!.endStatus.parent as ViewGroup, false)
        item.bind(item.bindView(view))
        (binding!!.endStatus.parent as ViewGroup).addView(view, 1)
    }

    /** The coupon row over its layout. */
    class CouponItem : EndBookCouponItem() {
        override fun getDefaultLayout() = R.layout.end_book_coupon_item

        override fun bindView(view: View): ViewBinding = EndBookCouponItemBinding.bind(view)
    }

    /** Following the author turns the follow button to followed. */
    private fun follow(status: EndBookStatusItem) {
        addDisposable {
            // On success only the local copy changes: followStatus becomes 1 and the status
            // redraws. A failure shows the error's message in a toast.
            viewModel.profileRepository.followAuthor(status.lastPageBookInfo.userId, 1).observeOn(AndroidSchedulers.mainThread()).subscribe({
                status.lastPageBookInfo = status.lastPageBookInfo.copy(followStatus = 1)
                status.updateStatus()
            }, { Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show() })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0

        fun newInstance(bookId: Int) = EndFragment().apply { arguments = bundleOf("book_id" to bookId) }
    }
}
