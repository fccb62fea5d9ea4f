/*
 * Shows a bottom-anchored dialog for unlocking several chapters of a book at once, with options
 * for 10, 50, 100 or all remaining chapters. onAttach copies the book, chapter and type ids from
 * the arguments, and the view model is built from them. onViewCreated then wires the click
 * handlers and subscribes on the main thread to the view model's Rx subjects and the user info
 * stream. Picking a count sends it to the view model, and the quote that comes back redraws the
 * price and the button. Tapping the button either subscribes the chapters or opens the payment
 * screen; every subscription is collected in compositeDisposable.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.UnlockBulkBinding
import group.deny.app.analytics.AnalyticsHolder
import group.deny.highlight.HighlightImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.BatchSubscribeInfo
import popup.PopupConfig
import popup.PopupConstraint
import popup.PopupPosition
import display.DisplayUtils
import androidx.constraintlayout.motion.widget.f_2
import kotlinx.coroutines.d0_2

class BatchSubscribeFragment : BaseDialogFragment<UnlockBulkBinding>() {
    private var unlockInfo: BatchSubscribeInfo? = null
    /**
     * These stay zero when an argument is absent, because onAttach copies them with Bundle.getInt,
     * which falls back to 0.
     */
    private var bookId = DEFAULT_VALUE
    private var bookName = ""
    private var chapterId = DEFAULT_VALUE
    private var type = DEFAULT_VALUE

    /**
     * The factory captures bookId, chapterId and type on first access, so this must not be read
     * before onAttach has copied the arguments, or the view model is built with zeros.
     */
    private val mViewModel: SubscribeViewModel by lazy {
        ViewModelProvider(
            this,
            SubscribeViewModel.Factory(bookId, chapterId, type)
        ).get(SubscribeViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UnlockBulkBinding =
        UnlockBulkBinding.bind(inflater.inflate(R.layout.unlock_bulk_frag, container, false))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext()).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleText.text = bookName
        mBinding.subscribeDiscountImg.visibility = View.GONE

        with(mBinding) {
            // Each count option marks itself checked and requests a quote; the loading view stays
            // visible until updateUnlockInfo or the error handler hides it.
            unlockTen.setOnClickListener { selectCount(it, 10) }
            unlockFifty.setOnClickListener { selectCount(it, 50) }
            unlockHundred.setOnClickListener { selectCount(it, 100) }
            // The all option sends the size of availableIds at click time rather than a fixed
            // number.
            unlockNextAll.setOnClickListener { selectCount(it, mViewModel.availableIds.value.orEmpty().size) }

            dedicatedTips.setOnClickListener { showDedicatedTips(this@BatchSubscribeFragment, it) }
            unlockButton.setOnClickListener { onUnlockClick(this@BatchSubscribeFragment, it) }
        }

        mViewModel.unlockInfoSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateUnlockInfo(it) }
            .also { compositeDisposable.add(it) }

        mViewModel.selectedChapterIdsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ids ->
                with(mBinding) {
                    // An option is enabled only when enough chapters remain; with 25 ids, ten and
                    // next-all are enabled while fifty and hundred are disabled.
                    unlockNextAll.isEnabled = ids.isNotEmpty()
                    unlockHundred.isEnabled = ids.size >= 100
                    unlockFifty.isEnabled = ids.size >= 50
                    unlockTen.isEnabled = ids.size >= 10
                    unlockNextAll.text = requireContext().getString(R.string.bulk_unlock_next_all, ids.size)
                    // An option is preselected as soon as the chapter list arrives: 25 ids picks
                    // ten and 7 ids picks next-all. An empty list requests no quote; it hides the
                    // loader and shows a toast instead.
                    if (ids.size >= 10) {
                        unlockTen.callOnClick()
                    } else if (ids.isNotEmpty()) {
                        unlockNextAll.callOnClick()
                    } else {
                        loadingView.visibility = View.GONE
                        showToast(requireContext(), getString(R.string.bulk_unlock_empty_chapters))
                    }
                }
            }
            .also { compositeDisposable.add(it) }

        mViewModel.unlockSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mBinding.loadingView.visibility = View.GONE
                // A successful bulk unlock simply closes the dialog.
                dismiss()
            }
            .also { compositeDisposable.add(it) }

        mViewModel.unlockErrorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The error pair carries the code first and the description second, so the two are
                // swapped to fit safeCode(desc, code).
                showToast(requireContext(), requireContext().safeCode(it.second, it.first))
                mBinding.loadingView.visibility = View.GONE
            }
            .also { compositeDisposable.add(it) }

        RepositoryProvider.getUserRepository()
            .observeUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A balance change re-runs updateUnlockInfo on the last quote, so the button can
                // switch between unlocking and getting coins without a new request.
                unlockInfo?.let { updateUnlockInfo(it) }

                mBinding.balanceText.text = getString(
                    R.string.subscribe_balance_hint,
                    it.coin.toString(),
                    it.premium.toString()
                )
            }
            .also { compositeDisposable.add(it) }
    }

    fun selectCountOption(view: View) {
        // Works like a radio group: only the passed view stays checked and the other three options
        // are unchecked.
        for (v in listOf(mBinding.unlockTen, mBinding.unlockFifty, mBinding.unlockHundred, mBinding.unlockNextAll)) {
            v.isChecked = v == view
        }
    }

    /**
     * Reading this from outside creates the view model on first use, with the same argument-order
     * caveat as mViewModel.
     */
    val viewModel get() = mViewModel

    /**
     * Checks [view]'s option and asks the price of the next [count] chapters.
     */
    private fun selectCount(view: View, count: Int) {
        selectCountOption(view)
        mBinding.loadingView.visibility = View.VISIBLE
        mViewModel.selectedCounts.onNext(count)
    }

    private fun showToast(context: Context, text: CharSequence) = f_2.E(context, text)

    private fun Context.safeCode(desc: String, code: Int) = d0_2.J(this, desc, code)

    /**
     * Stores the quote for onUnlockClick and redraws the panel. It runs for each new quote and
     * again on each user info update.
     */
    private fun updateUnlockInfo(v: BatchSubscribeInfo) {
        unlockInfo = v
        mBinding.loadingView.visibility = View.GONE
        mBinding.unlockInfoText.text = getString(R.string.bulk_unlock_real_count, v.count)
        mBinding.unlockButton.isEnabled = true
        mBinding.subscribeDedicatedContainer.visibility =
            if (v.dedicatedPremium > 0) View.VISIBLE else View.GONE

        with(mBinding) {
            if (v.dedicatedPremium > 0) {
                dedicatedText.text = context?.getString(
                    R.string.subscribe_dedicated_available,
                    v.dedicatedPremium.toString()
                )
            }
            val userInfo = RepositoryProvider.getUserInfo()
            if (userInfo != null) {
                // Affordability adds coins, premium and the book-dedicated premium. With a
                // discount price of 120, 50 coins, 40 premium and 30 dedicated, the sum is 120, so
                // the button reads unlock. Without loaded user info, the label is left as it was.
                if (v.discountPrice <= userInfo.coin + userInfo.premium + v.dedicatedPremium) {
                    unlockButton.text = getString(R.string.subscribe_button_unlock)
                } else {
                    unlockButton.isEnabled = true
                    unlockButton.text = getString(R.string.subscribe_button_get_coins)
                }
            }

            // A discount is shown only when the two prices differ. Price 200 with discount 150
            // shows 150 and a struck-through 200, while equal prices show a single plain price.
            if (v.price != v.discountPrice) {
                subscribeDiscountGroup.visibility = View.VISIBLE
                subscribeNoDiscountPrice.visibility = View.GONE
                discountText.text = v.discountText
                priceHint.text = getString(R.string.subscribe_price_hint, v.discountPrice)
                originalPrice.text = getString(R.string.subscribe_price_hint, v.price)
                originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                subscribeDiscountGroup.visibility = View.GONE
                subscribeNoDiscountPrice.visibility = View.VISIBLE
                subscribeNoDiscountPrice.text = getString(R.string.subscribe_price_hint, v.price)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog has been created, so it is restyled here. It spans the
        // full width, wraps its height, sits at the bottom and has a transparent background.
        dialog?.window?.apply {
            setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments every field keeps its default.
        arguments?.let {
            bookId = it.getInt("book_id")
            bookName = it.getString("book_name", "")
            chapterId = it.getInt("chapter_id")
            type = it.getInt("type")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Works from the stored quote, so the number unlocked is info.count from the last reply,
         * which can differ from the checked option. Before any quote has arrived, a click only
         * records click tracking.
         */
        private fun onUnlockClick(fragment: BatchSubscribeFragment, view: View) {
            fragment.unlockInfo?.let { info ->
                val userInfo = RepositoryProvider.getUserInfo()
                if (userInfo == null) {
                    // The early return skips the tracking call at the end, so the click is tracked
                    // here as well.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // This uses the same test as updateUnlockInfo, so the button label and the branch
                // taken agree.
                if (userInfo.coin + userInfo.premium + info.dedicatedPremium >= info.discountPrice) {
                    fragment.mBinding.loadingView.visibility = View.VISIBLE
                    fragment.mViewModel.subscribeChapters(info.count)
                    // Only the three fixed sizes are logged as they are; any other count, such as
                    // 37 from the all option, is logged as -1.
                    AnalyticsHolder.mFbLogger.a(bundleOf("count" to when (info.count) {
                        10 -> 10
                        50 -> 50
                        100 -> 100
                        else -> -1
                    }), "unlock_bulk")
                    AnalyticsHolder.mAnalytics.logUnlockBulk(when (info.count) {
                        10 -> 10
                        50 -> 50
                        100 -> 100
                        else -> -1
                    })
                } else {
                    // When the balance is too low, the payment screen opens with the book id as a
                    // string and reader as the source, and this dialog stays open.
                    fragment.startActivity(
                        PayActivity.createIntent(
                            fragment.requireContext(),
                            true,
                            fragment.bookId.toString(),
                            "reader"
                        )
                    )

                    AnalyticsHolder.mFbLogger.a(bundleOf("position" to "unlock"), "view_pay")
                    AnalyticsHolder.mAnalytics.logViewPay("unlock")
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun showDedicatedTips(fragment: BatchSubscribeFragment, view: View) {
            // The highlight is attached to the dialog window's decor view, so the tip is drawn
            // over the dialog rather than the activity behind it.
            val highlight = HighlightImpl(fragment.dialog?.window?.decorView as ViewGroup)
            val block: () -> PopupConfig = {
                PopupConfig().apply {
                    // The popup is positioned against the tips view inside the dedicated-premium
                    // row and placed above it, aligned at its start.
                    anchorId = R.id.subscribe_dedicated_tips
                    layoutId = R.layout.pop_dedicate_premium_tips_top
                    constraints = PopupConstraint.Above + PopupConstraint.AlignStart
                    position = PopupPosition(0, DisplayUtils.dpToPx(-14), DisplayUtils.dpToPx(2), 3)
                }
            }
            // Popups can only be added while the highlight is not yet shown
            if (!highlight.isShown) {
                highlight.popupGroups.add(listOf(block()))
            }
            // The mask draws no highlight cut-out and takes back presses while the tip is shown.
            highlight.mask.setEnableHighlight(false)
            highlight.mask.setInterceptBackPressed(true)
            highlight.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
