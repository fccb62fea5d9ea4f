package app.framework.common.ui.reader_group.unlock

import androidx.core.os.bundleOf
import androidx.constraintlayout.motion.widget.f_2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader_group.ReaderGroupFragment
import f2.ChapterBlocked
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2

/**
 * The reader's unlock of a blocked chapter: when coins, bonus and dedicated coupons cover its price it
 * is unlocked and read again, else the payment screen opens.
 */
class ReaderUnlock(private val fragment: ReaderGroupFragment) : (ChapterBlocked) -> Unit {
    override fun invoke(blocked: ChapterBlocked) {
        val user = RepositoryProvider.getUserInfo()
        val price = blocked.unlockHint?.realPrice ?: 0
        if (user == null || user.coin + user.premium + user.dedicatedPremium < price) {
            fragment.startActivity(PayActivity.createIntent(fragment.requireContext(), true, fragment.bookId.toString(), "reader"))
            return
        }
        val model = fragment.viewModel()
        fragment.disposables.add(
            RepositoryProvider.getBookRepository().batchSubscribe(fragment.bookId, intArrayOf(blocked.chapter.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model.openChapter(0, blocked.chapter.id, false) }) {
                    f_2.E(fragment.context, d0_2.R(it).desc)
                }
        )
    }

    /** Offers the chapters from the current one on, 10, 50, 100 or all at once; the current one is read again after. */
    fun bulk() {
        val bulk = BatchSubscribeFragment().apply {
            arguments = bundleOf("book_id" to fragment.bookId, "book_name" to fragment.viewModel().book.value?.name.orEmpty(),
                "chapter_id" to fragment.chapterId, "type" to 1)
        }
        bulk.show(fragment.childFragmentManager, "BatchSubscribeFragment")
        fragment.childFragmentManager.executePendingTransactions()
        fragment.disposables.add(bulk.viewModel.unlockSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { fragment.viewModel().openChapter(0, fragment.chapterId, false) })
    }
}
