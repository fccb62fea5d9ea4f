/*
 * Shows the signed-in user's coin, premium and dedicated premium balances, and opens the top-up,
 * payment log, premium and unlock record screens from taps. User data comes from WalletViewModel's
 * userSubject, is moved to the main thread and is written into the binding by setUpUser. Each
 * resume asks the view model for a balance refresh. View subscriptions are added to disposables2
 * in onViewCreated and cleared in onDestroyView.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.c_2
import androidx.constraintlayout.motion.widget.e_2
import androidx.constraintlayout.motion.widget.f_2
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.User
import databinding.WalletBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.d0_2
import org.json.JSONObject
import popup.PopupConfig
import popup.PopupConstraint
import popup.PopupPosition
import popup.showAsBalloon

class WalletFragment : BaseBindingFragment<WalletBinding>(), ScreenAutoTracker {

    /**
     * The view model is created on first use and scoped to this fragment, so the same
     * WalletViewModel survives configuration changes. The Factory supplies its repository.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, WalletViewModel.Factory()).get(WalletViewModel::class.java)
    }

    private val disposables2 = CompositeDisposable()

    /**
     * Screen name for the analytics SDK's automatic page tracking.
     */
    override fun getScreenUrl(): String {
        return "wallet"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WalletBinding.bind(inflater.inflate(R.layout.fragment_wallet_layout, container, false))

    override fun getTrackProperties(): JSONObject? {
        return e_2.g("\$title", "wallet")
    }

    override fun onResume() {
        super.onResume()
        // Every resume requests a balance refresh. The view model throttles these, so resume
        // cycles within 300 ms cause only one refresh.
        viewModel.balanceActionSubject.onNext(1)
    }

    override fun onDestroyView() {
        // Cleared before the view goes away so no subscription writes to the old binding. Unlike
        // dispose, clear lets the set accept new subscriptions when the view is created again.
        disposables2.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // throttleFirst passes the first event and drops the others in the next 300 ms, so taps at
        // 0 and 150 ms run the action once.
        disposables2.add(f_2.h(mBinding.ivWalletHelp).throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { balanceTipAction() })

        disposables2.add(f_2.h(mBinding.btnTopUp).throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { topUpAction() })

        disposables2.add(f_2.h(mBinding.llTopupHistory).throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { topUpHistoryAction() })

        disposables2.add(f_2.h(mBinding.llVouchersHistory).throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { vouchersHistoryAction() })

        disposables2.add(f_2.h(mBinding.llMyUnlock).throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                myUnlockAction()
            })

        disposables2.add(c_2.b(viewModel.userSubject, viewModel.userSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setUpUser(it)
            })
    }

    private fun setUpUser(user: User) {
        // Balances are only shown for a signed-in user.
        if (RepositoryProvider.getUserId() > 0) {
            mBinding.textViewCoinValue.text = user.coin.toString()
            mBinding.textViewVip.text = user.premium.toString()
            mBinding.textViewDedicatedVip.text = user.dedicatedPremium.toString()
        }
    }

    private fun balanceTipAction() {
        { balanceTipSupplier() }.showAsBalloon(mBinding.ivWalletHelp)
    }

    // Builds the balance tip popup anchored to the help icon.
    private fun balanceTipSupplier(): PopupConfig {
        return PopupConfig().apply {
            anchorView = mBinding.ivWalletHelp
            layoutId = R.layout.pop_wallet_balance_tips_top
            val constraints = PopupConstraint.Above.plus(PopupConstraint.AlignStart)
            // Emptied first so only the above and align-start constraints apply, not whatever the
            // config already held.
            this.constraints.clear()
            this.constraints.addAll(constraints)
            position = PopupPosition(d0_2.G(-5), d0_2.G(-7), 0, 9)
        }
    }

    private fun topUpAction() {
        startActivity(PayActivity.createIntent(requireContext(), source = "wallet"))
    }

    private fun topUpHistoryAction() {
        startActivity(Intent(requireContext(), PaymentLogActivity::class.java))
    }

    private fun vouchersHistoryAction() {
        startActivity(Intent(requireContext(), PremiumActivity::class.java))
    }

    // Named, not referenced: SubscribeRecordActivity builds with the unlock job's records.
    private fun myUnlockAction() {
        // The activity is resolved by name at run time. If no such activity is declared,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent().setClassName(requireContext(), "app.framework.common.ui.subscribe.record.SubscribeRecordActivity"))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
