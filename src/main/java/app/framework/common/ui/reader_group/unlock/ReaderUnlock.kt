package app.framework.common.ui.reader_group.unlock

import androidx.constraintlayout.motion.widget.f_2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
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
}
