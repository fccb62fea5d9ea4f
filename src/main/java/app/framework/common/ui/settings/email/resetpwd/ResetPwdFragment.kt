/*
 * Runs a three-step flow driven by the shared view model's state: INPUT_EMAIL, VERIFY_CODE and
 * SET_PWD, each shown as one section of a single binding. The resend button, onConfirmClick and
 * handleClick call sendEmailCode, verifyEmailCode and reset on the view model. Its sendCodeResult,
 * verifyResult and errorResult streams come back on the main thread, where they either move the
 * state forward or undo the loading look of the current step. Code requests go to the account's
 * stored e-mail under the code type reset_pass. A one-minute timer locks the resend button after
 * the first code is sent.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.settings.account.FunctionConsumer
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import app.framework.common.ui.settings.email.bindemail.BindEmailViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.FragmentBindEmailBinding
import databinding.InputEmailBinding
import databinding.SetPwdBinding
import databinding.VerifyCodeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.min
import kotlinx.coroutines.d0_2

/**
 * Sets a new password for the signed-in account: its e-mail is typed again, the code sent there is
 * checked, then the new password is given. The activity ends on success (EmailSettingActivity).
 */
class ResetPwdFragment : EmailBaseFragment<FragmentBindEmailBinding>() {
    /** Shared with the activity, which ends once the password is set. */
    val viewModel: BindEmailViewModel by lazy {
        // Keyed to the activity, not the fragment, so its state and results outlive this view and
        // are seen by the host; the Factory builds it on first access.
        ViewModelProvider(requireActivity(), BindEmailViewModel.Factory()).get(BindEmailViewModel::class.java)
    }
    /**
     * These are the three step sections of mBinding, assigned in onViewCreated. Reading them
     * earlier throws because they are lateinit, and after onDestroyView they still hold the old
     * views.
     */
    lateinit var mInputEmailRoot: InputEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: SetPwdBinding
    val inputEmailRoot: InputEmailBinding get() = mInputEmailRoot

    /** The account's e-mail: the typed one must match it, and the code and the new password go to it. */
    val boundEmail: String get() = RepositoryProvider.getUserInfo()?.email.orEmpty()
    /**
     * account and email both return the stored e-mail: account goes with the code requests, email
     * with the reset call.
     */
    val account: String get() = boundEmail
    val email: String get() = boundEmail
    /**
     * Sent with both sendEmailCode and verifyEmailCode.
     */
    var codeType = "reset_pass"
    /**
     * Filled from the inputs only when a step's button is pressed, not on each keystroke.
     */
    var verifyCode = ""
    var userPwd = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBindEmailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sections are cached before any listener or observer below can reach them.
        mInputEmailRoot = mBinding.inputMailRoot
        mVerifyCodeRoot = mBinding.verifyCodeRoot
        mSetPwdRoot = mBinding.setPwdRoot
        mBinding.toolbar.title = getString(R.string.account_reset_password)
        // Back leaves the whole activity, not just the current step.
        mBinding.toolbar.setNavigationOnClickListener { activity?.finish() }
        mInputEmailRoot.clearText.setOnClickListener(DialogClickListener(this, 20))
        mInputEmailRoot.sendCodeButton.setOnClickListener(app.framework.common.ui.discover.DiscoverClickListener(this, 13))
        mVerifyCodeRoot.resendButton.setOnClickListener { viewModel.sendEmailCode(account, codeType) }
        mVerifyCodeRoot.nextButton.setOnClickListener(DetailClickListener(this, 22))
        mSetPwdRoot.nextButton.setOnClickListener(ActivityCenterClickListener(this, 21))
        // Exactly one section is visible per state; a null state hides all three.
        viewModel.state.observe(viewLifecycleOwner) {
            mInputEmailRoot.root.isVisible = it == EmailState.INPUT_EMAIL
            mVerifyCodeRoot.root.isVisible = it == EmailState.VERIFY_CODE
            mSetPwdRoot.root.isVisible = it == EmailState.SET_PWD
        }
        val main = AndroidSchedulers.mainThread()
        mDisposables.addAll(
            RxTextView.textChanges(mInputEmailRoot.emailInput).subscribe {
                mInputEmailRoot.clearText.isVisible = it.isNotEmpty()
                mInputEmailRoot.sendCodeButton.isEnabled = f_2.w(it)
            },
            RxTextView.textChanges(mVerifyCodeRoot.editEmailCode).subscribe { mVerifyCodeRoot.nextButton.isEnabled = it.length == 5 },
            RxTextView.textChanges(mSetPwdRoot.editPwd).subscribe { mSetPwdRoot.nextButton.isEnabled = it.isNotEmpty() },
            viewModel.sendCodeResult.hide().observeOn(main).subscribe(FunctionConsumer(2) {
                mInputEmailRoot.emailLoadingProgress.isVisible = false
                mInputEmailRoot.sendCodeButton.isClickable = true
                mInputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
                // Only the first send moves on and starts the countdown.
                if (viewModel.state.value != EmailState.VERIFY_CODE) {
                    viewModel.state.value = EmailState.VERIFY_CODE
                    timer.start()
                }
            }),
            viewModel.verifyResult.hide().observeOn(main).subscribe {
                mVerifyCodeRoot.continueLoadingProgress.isVisible = false
                viewModel.state.value = EmailState.SET_PWD
            },
            viewModel.errorResult.hide().observeOn(main).subscribe {
                // The state at the moment of the error picks which step's spinner to hide and
                // which button to free. A null state matches no branch, so only the message shows.
                when (viewModel.state.value) {
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.emailLoadingProgress.isVisible = false
                        mInputEmailRoot.sendCodeButton.isClickable = true
                        mInputEmailRoot.sendCodeText.text = getString(R.string.email_send_code)
                    }
                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.continueLoadingProgress.isVisible = false
                        mVerifyCodeRoot.nextButton.isClickable = true
                    }
                    EmailState.SET_PWD -> {
                        mSetPwdRoot.completeLoadingProgress.isVisible = false
                        mSetPwdRoot.nextButton.isClickable = true
                    }
                }
                f_2.E(requireContext(), d0_2.J(requireContext(), it.desc, it.code))
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks once the view is gone.
        timer.cancel()
    }

    /** Resend cooldown: one minute in one-second ticks. */
    val timer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Ticks can still arrive while the fragment has no view; the section binding is stale
            // then, so nothing is updated.
            if (isDetached || view == null) return
            mVerifyCodeRoot.resendButton.isEnabled = false
            // Seconds are rounded up and capped at 60. A first tick near 60000 ms gives 60+1,
            // capped to 60; 59400 ms gives 60; 400 ms gives 1.
            mVerifyCodeRoot.resendButton.text =
                getString(R.string.email_verify_resending_code, min(60L, millisUntilFinished / 1000 + 1).toString())
        }

        override fun onFinish() {
            if (isDetached || view == null) return
            // Resend becomes available again only after the full minute runs out.
            mVerifyCodeRoot.resendButton.isEnabled = true
            mVerifyCodeRoot.resendButton.text = getString(R.string.email_verify_resend_code)
        }
    }

    companion object {
        const val UNSET_CODE = 0
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAG = 0
        const val INITIAL_VALUE = 0

        /** The code step's next: checks the typed code. */
        fun onConfirmClick(fragment: ResetPwdFragment, v: View) {
            // The code is kept on the fragment and checked against the stored e-mail. The spinner
            // stays until verifyResult or errorResult arrives, and only errorResult makes the
            // button clickable again.
            fragment.verifyCode = fragment.mVerifyCodeRoot.editEmailCode.text.toString()
            fragment.mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
            fragment.mVerifyCodeRoot.nextButton.isClickable = false
            fragment.viewModel.verifyEmailCode(fragment.account, fragment.codeType, fragment.verifyCode)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /** The password step's next: a password breaking the rule is refused, else it is set. */
        fun handleClick(fragment: ResetPwdFragment, v: View) {
            fragment.userPwd = fragment.mSetPwdRoot.editPwd.text.toString()
            if (f_2.C(fragment.userPwd)) {
                // Same lock as the code step: errorResult is the shown path that frees the button.
                fragment.mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                fragment.mSetPwdRoot.nextButton.isClickable = false
                fragment.viewModel.reset(fragment.email, fragment.userPwd)
            } else {
                // Marks the field as in error and shows the invalid-password message; no request
                // is sent.
                fragment.mSetPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                f_2.E(fragment.requireContext(), fragment.getString(R.string.email_pwd_invalid))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
