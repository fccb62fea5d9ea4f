/*
 * Runs a two-step e-mail change: the user fills the current and new e-mail fields and requests a
 * code, then types a 5-character code to verify it. The step is held in the activity-scoped view
 * model's emailState, which flips between INPUT_EMAIL and VERIFY_CODE. Rx streams from the view
 * model (user, send result, verify result, errors) and from the text fields are subscribed in
 * onViewCreated, and each subscription goes into mDisposables. A successful send moves to
 * VERIFY_CODE and starts a one-minute resend cooldown, which is cancelled in onDestroyView.
 */
package app.framework.common.ui.settings.email.changeemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.f_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.jakewharton.rxbinding3.widget.textChanges
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import androidx.viewbinding.ViewBinding

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.math.min

import kotlinx.coroutines.d0_2

import w1.ChangeEmailBinding
import w1.FragmentChangeEmailBinding
import w1.VerifyCodeBinding

class ChangeEmailFragment : EmailBaseFragment<ViewBinding>() {

    /**
     * Scoped to the activity rather than the fragment, so the same instance survives view
     * recreation; it is built on first access.
     */
    private val mViewModel: ChangeEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), ChangeEmailViewModel.Factory()).get(ChangeEmailViewModel::class.java)
    }

    /**
     * Both bindings are assigned in onViewCreated; reading them earlier, including from the timer,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: ChangeEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    val viewModel: ChangeEmailViewModel get() = mViewModel

    /** The account's e-mail now; the part before "@" must be typed to change it. */
    val currentEmail: String get() = userEmail

    /** The address the code goes to. */
    var newEmail: String
        get() = email
        set(value) {
            email = value
        }

    /**
     * Only the resend click and the newEmail setter write this; onVerifyClick sends it with the
     * typed code.
     */
    private  var email = ""
    private  var userEmail = ""
    /**
     * onAttach overwrites this when arguments exist, and a missing key yields "" rather than this
     * default; with no arguments the default stays.
     */
    var codeType = "reset_email"
    private var verifyCode = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentChangeEmailBinding.bind(
            inflater.inflate(
                R.layout.fragment_change_email,
                container,
                false
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            codeType = getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class is typed to ViewBinding, so each access casts to the concrete layout
        // binding.
        mInputEmailRoot = (mBinding as FragmentChangeEmailBinding).inputMailRoot
        mVerifyCodeRoot = (mBinding as FragmentChangeEmailBinding).verifyCodeRoot
        // The screen always opens on the input step, whatever emailState held before.
        mInputEmailRoot.root.isVisible = true
        mVerifyCodeRoot.root.isVisible = false
        (mBinding as FragmentChangeEmailBinding).toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mVerifyCodeRoot.txtVerifyCodeResend.paint.flags =
            Paint.UNDERLINE_TEXT_FLAG //下划线
        mVerifyCodeRoot.txtVerifyCodeResend.paint.isAntiAlias = true //抗锯齿
        // Resending reads the new e-mail field again, clears the typed code and puts the state
        // back to INPUT_EMAIL, so the next send result passes the check below and restarts the
        // cooldown.
        mVerifyCodeRoot.txtVerifyCodeResend.setOnClickListener {
            email = mInputEmailRoot.editNewEmail.text.toString()
            mVerifyCodeRoot.editEmailCode.setText("")
            mViewModel.emailState.value = EmailState.INPUT_EMAIL
            mInputEmailRoot.btnSendCode.isClickable = false
            mInputEmailRoot.txtSendCode.text = requireContext().getString(R.string.email_sending)
            mViewModel.sendEmailCode(email, codeType)
        }
        // Bound to the view lifecycle, so the observer stops when the view is destroyed, not when
        // the fragment is.
        mViewModel.emailState.observe(this.viewLifecycleOwner, EmailStateObserver(this@ChangeEmailFragment))
        mInputEmailRoot.btnSendCode.setOnClickListener(DetailClickListener(this, 21))
        mVerifyCodeRoot.txtVerify.setOnClickListener(DialogClickListener(this, 19))

        // Each user emission refreshes both the stored current e-mail and its label on the main
        // thread.
        val user = mViewModel.user.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                userEmail = it.email
                mInputEmailRoot.txtUserEmail.text = f_2.o(userEmail)
            }.subscribe()
        mDisposables.add(user)

        // The send button is enabled only when both email fields are filled in
        val currentEmail = mInputEmailRoot.editCurrentEmail.textChanges()
            .doOnNext { email ->
                mInputEmailRoot.btnSendCode.isEnabled =
                    email.isNotEmpty() && mInputEmailRoot.editNewEmail.text.toString().isNotEmpty()
            }.subscribe()
        mDisposables.add(currentEmail)

        // Mirrors the check above from the other field, so the button tracks whichever field
        // changed last.
        val newEmail = mInputEmailRoot.editNewEmail.textChanges()
            .doOnNext { email ->
                mInputEmailRoot.btnSendCode.isEnabled =
                    email.isNotEmpty() && mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty()
            }.subscribe()
        mDisposables.add(newEmail)

        // Every send result restores the input controls, but only a move out of a non-VERIFY_CODE
        // state starts the timer; a repeat result while already verifying leaves the countdown
        // running.
        val sendCodeResult = mViewModel.sendCodeResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mInputEmailRoot.emailLoadingProgress.isVisible = false
                mInputEmailRoot.btnSendCode.isClickable = true
                mInputEmailRoot.txtSendCode.text = getString(R.string.email_send_code)
                mInputEmailRoot.emailEditLayout.setBackgroundResource(R.drawable.bg_email_edit)
                if (mViewModel.emailState.value != EmailState.VERIFY_CODE) {
                    mViewModel.emailState.value = EmailState.VERIFY_CODE
                    resendTimer.start()
                }
            }.subscribe()
        mDisposables.add(sendCodeResult)

        // Verify is enabled only at exactly 5 characters. Below 5 the colours reset to the orange
        // tint, undoing the accent set on error 9055. For example, 4 chars gives disabled and
        // orange, 5 enabled with colours unchanged, 6 disabled with colours unchanged.
        val emailCode = mVerifyCodeRoot.editEmailCode.textChanges()
            .doOnNext {
                mVerifyCodeRoot.txtVerify.isEnabled = (it.length == 5)
                if (it.length < 5) {
                    mVerifyCodeRoot.editEmailCode.highlightPaintColor = resources.getColor(R.color.color_FF7F3E)
                    mVerifyCodeRoot.editEmailCode.textPaintColor = resources.getColor(R.color.color_FF7F3E)
                }
            }.subscribe()
        mDisposables.add(emailCode)

        // A successful verification shows a message and closes the whole activity.
        val verifyResult = mViewModel.verifyResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                f_2.E(requireContext(), getString(R.string.email_change_success))
                requireActivity().finish()
            }.subscribe()
        mDisposables.add(verifyResult)

        val errorResult = mViewModel.errorResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Errors are handled by the step the user is on; a null state matches neither
                // branch and the error is dropped.
                when (mViewModel.emailState.value) {
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.emailLoadingProgress.isVisible = false
                        mInputEmailRoot.btnSendCode.isClickable = true
                        mInputEmailRoot.txtSendCode.text = getString(R.string.email_send_code)
                        f_2.E(
                            requireContext(),
                            d0_2.J(requireContext(), it.message, it.code)
                        )
                    }
                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.continueLoadingProgress.isVisible = false
                        mVerifyCodeRoot.txtVerify.isClickable = true
                        // Only this code recolours the code field to the accent; the colour stays
                        // until the text drops below 5 characters.
                        if (it.code == 9055) {
                            mVerifyCodeRoot.editEmailCode.highlightPaintColor =
                                resources.getColor(R.color.colorAccent)
                            mVerifyCodeRoot.editEmailCode.textPaintColor =
                                resources.getColor(R.color.colorAccent)
                        }
                        f_2.E(
                            requireContext(),
                            d0_2.J(requireContext(), it.message, it.code)
                        )
                    }
                }
            }.subscribe()
        mDisposables.add(errorResult)

    }

    /**
     * The part of the current e-mail before "@" must be typed; the new e-mail must be valid and
     * differ from it.
     */
    fun onVerifyClick(view: View) {
        // Progress is shown and further taps are blocked until an error re-enables the button;
        // success finishes the activity instead.
        verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.isVisible = true
        mVerifyCodeRoot.txtVerify.isClickable = false
        mViewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    // Resend cooldown: one minute, ticking every second
    private val resendTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // isDetached stays false after the view alone is destroyed, so stopping ticks then
            // relies on the cancel in onDestroyView.
            if (isDetached) return
            mVerifyCodeRoot.txtVerifyCodeResend.isEnabled = false
            mVerifyCodeRoot.txtVerifyCodeResend.text =
                getString(R.string.email_verify_code_resend_holder, min(60L, millisUntilFinished / 1000 + 1).toString())
        }

        override fun onFinish() {
            if (isDetached) return
            // The resend link is disabled on every tick and re-enabled only here, after the full
            // minute.
            mVerifyCodeRoot.txtVerifyCodeResend.isEnabled = true
            mVerifyCodeRoot.txtVerifyCodeResend.text =
                getString(R.string.email_verify_code_resend)
        }
    }

    companion object {
        const val INITIAL_FLAG: Int = 0

        /**
         * Forwards to the instance handler; a null view is ignored and nothing is sent.
         */
        fun onVerifyClick(fragment: ChangeEmailFragment, v: View?) {
            v?.let(fragment::onVerifyClick)
        }
    }
}
