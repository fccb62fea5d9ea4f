/*
 * Drives a three-step email flow on one screen: enter an email, enter a five-character code, then
 * set a password if needed. It does this by showing one of three included layouts at a time. The
 * current step lives in the activity-scoped view model's state LiveData, and its observer swaps
 * the visible layout and raises the keyboard. Click handlers copy the fields into email and
 * verifyCode and call the view model; its result and error streams return through Rx subscriptions
 * that advance the step, start the resend countdown or end a loading state. codeType, read from
 * arguments, picks the bind path or the reset paths, and email must be captured before any later
 * step sends it.
 */
package app.framework.common.ui.settings.email.bindemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.c_2
import androidx.constraintlayout.motion.widget.e_2
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.jakewharton.rxbinding2.widget.RxTextView
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import databinding.FragmentBindEmailBinding
import databinding.InputEmailBinding
import databinding.SetPwdBinding
import databinding.VerifyCodeBinding

import group.deny.app.util.KeyboardUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.math.min

import kotlinx.coroutines.d0_2

class BindEmailOrForgotPwdFragment : EmailBaseFragment<FragmentBindEmailBinding>() {

    /**
     * Scoped to the activity, so fragments of the same activity share one instance and the state
     * outlives this fragment's view.
     */
    val viewModel: BindEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), BindEmailViewModel.Factory())
            .get(BindEmailViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated; touching these bindings before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: InputEmailBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    lateinit var mSetPwdRoot: SetPwdBinding

    /**
     * Set once in onAttach; the branches below handle "bind", "retrieve_pass", "reset_pass" and
     * "reset_email", and a missing argument leaves it empty.
     */
    var codeType = ""
    /**
     * Trimmed text captured in onSendCodeClick, then reused by resend, verify, bindEmail and
     * setEmailPass.
     */
    var email = ""
    /**
     * Captured in onVerifyCodeClick so bindEmail and setEmailPass send the same code that was
     * verified.
     */
    private var verifyCode = ""

    companion object {
        const val UNSET_CODE = 0

        /**
         * Forward to the instance handlers; the verify variant ignores a null view.
         */
        fun onSetPasswordClick(fragment: BindEmailOrForgotPwdFragment, v: View) = fragment.onSetPasswordClick(v)

        fun onVerifyCodeClick(fragment: BindEmailOrForgotPwdFragment, v: View?) {
            v?.let(fragment::onVerifyCodeClick)
        }
    }

    fun getInputEmailRoot(): InputEmailBinding = mInputEmailRoot

    /** The resend countdown. */
    val countDownTimer: CountDownTimer get() = resendTimer

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBindEmailBinding {
        return FragmentBindEmailBinding.inflate(inflater, container, false)
    }

    /**
     * Read here, before onViewCreated, so the toolbar title and click handlers already see the
     * type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            codeType = getString("type_key_code_type") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = mBinding.inputMailRoot
        mVerifyCodeRoot = mBinding.verifyCodeRoot
        mSetPwdRoot = mBinding.setPwdRoot
        // Start on the email step whatever the view model state is; the state observer below
        // switches layouts only on VERIFY_CODE or SET_PWD.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE
        mBinding.toolbar.apply {
            setNavigationOnClickListener {
                activity?.finish()
            }
        }
        mVerifyCodeRoot.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.resendButton.paint.isAntiAlias = true
        mVerifyCodeRoot.resendButton.setOnClickListener {
            // Resends to the captured email without showing progress; a codeType outside these
            // four values makes the click do nothing.
            when (codeType) {
                "bind" -> viewModel.sendBindEmailCode(email)
                "retrieve_pass",
                "reset_pass",
                "reset_email" -> viewModel.sendResetEmailCode(email, codeType)
            }
        }
        mInputEmailRoot.clearText.setOnClickListener(app.framework.common.ui.discover.DiscoverClickListener(this, 12))
        mInputEmailRoot.sendCodeButton.setOnClickListener(::onSendCodeClick)
        mVerifyCodeRoot.nextButton.setOnClickListener(DialogClickListener(this, 18))
        mSetPwdRoot.nextButton.setOnClickListener(DetailClickListener(this, 20))
        // Both reset-password types share one title, and an empty or unknown type falls back to
        // the bind title.
        mBinding.toolbar.title = when (codeType) {
            "reset_pass" -> getString(R.string.account_reset_password)
            "reset_email" -> getString(R.string.email_change_email)
            "bind" -> getString(R.string.account_email_to_connect)
            "retrieve_pass" -> getString(R.string.account_reset_password)
            else -> getString(R.string.account_email_to_connect)
        }
        // Any state other than VERIFY_CODE or SET_PWD, including INPUT_EMAIL, leaves the layouts
        // as they are.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            state?.let {
                when (it) {
                    EmailState.VERIFY_CODE -> {
                        // The 100 ms delay lets the newly visible layout attach before the
                        // keyboard is requested for its field.
                        mBinding.root.postDelayed({
                            KeyboardUtils.showSoftInput(mVerifyCodeRoot.editEmailCode, true)
                        }, 100)
                        mVerifyCodeRoot.root.visibility = View.VISIBLE
                        mInputEmailRoot.root.visibility = View.GONE
                        mSetPwdRoot.root.visibility = View.GONE
                    }
                    EmailState.SET_PWD -> {
                        mBinding.root.postDelayed({
                            KeyboardUtils.showSoftInput(mSetPwdRoot.editPwd, true)
                        }, 100)
                        mSetPwdRoot.root.visibility = View.VISIBLE
                        mInputEmailRoot.root.visibility = View.GONE
                        mVerifyCodeRoot.root.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        })
        // The clear button shows only for non-empty text, and the send button's enabled flag
        // follows f_2.w on each change.
        mDisposables.add(
            RxTextView.textChanges(mInputEmailRoot.editEmail)
                .doOnNext { email ->
                    mInputEmailRoot.clearText.visibility = if (email.isNotEmpty()) View.VISIBLE else View.GONE
                    mInputEmailRoot.sendCodeButton.isEnabled = f_2.w(email)
                }.subscribe()
        )
        mDisposables.add(
            c_2.b(viewModel.sendCodeResult, viewModel.sendCodeResult)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Undoes the loading look that onSendCodeClick set, whether this was the first
                    // send or a resend.
                    mInputEmailRoot.run {
                        emailLoadingProgress.visibility = View.GONE
                        sendCodeText.text = getString(R.string.email_send_code)
                        sendCodeButton.isClickable = true
                    }
                    // Only the first send result moves to the code step; every send result starts
                    // the countdown. A resend arriving while already on VERIFY_CODE leaves the
                    // state alone. postValue applies the state asynchronously.
                    if (viewModel.state.value != EmailState.VERIFY_CODE) {
                        viewModel.state.postValue(EmailState.VERIFY_CODE)
                    }
                    // Starts the countdown that keeps the resend button disabled while it ticks.
                    resendTimer.start()
                }.subscribe()
        )
        mDisposables.add(
            RxTextView.textChanges(mVerifyCodeRoot.editEmailCode)
                .doOnNext {
                    mVerifyCodeRoot.apply {
                        // Only exactly five characters enable Next: "1234" gives alpha 0.26 and a
                        // disabled button, while "12345" gives full alpha and an enabled button.
                        nextButton.alpha = if (it.length == 5)
                            1f
                        else 0.26f
                        nextButton.isEnabled = it.length == 5

                        // Under five characters the field goes back to the neutral color, which
                        // clears the red set by error 9064.
                        if (it.length < 5) {
                            editEmailCode.highlightPaintColor = (
                                ContextCompat.getColor(requireContext(), R.color.color_333333)
                            )
                            editEmailCode.textPaintColor = (
                                ContextCompat.getColor(requireContext(), R.color.color_333333)
                            )
                        }
                    }
                }.subscribe()
        )
        mDisposables.add(
            c_2.b(viewModel.verifyResult, viewModel.verifyResult)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The bind path finishes at once with the verified code. The reset paths move
                    // to SET_PWD by setting the value directly, which is synchronous because this
                    // handler runs on the main thread.
                    when (codeType) {
                        "bind" -> viewModel.bindEmail(email, verifyCode, codeType)
                        "retrieve_pass",
                        "reset_pass",
                        "reset_email" -> {
                            mInputEmailRoot.root.postDelayed({
                                KeyboardUtils.showSoftInput(mInputEmailRoot.editEmail, true)
                            }, 100)
                            viewModel.state.value = EmailState.SET_PWD
                        }
                    }
                }.subscribe()
        )
        mDisposables.add(
            c_2.b(viewModel.setPwdResult, viewModel.setPwdResult)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Sets isEnabled, not isClickable, so these lines do not undo the
                    // isClickable=false set in onSetPasswordClick.
                    mInputEmailRoot.sendCodeButton.isEnabled = true
                }
                .doOnNext {
                    mSetPwdRoot.nextButton.isEnabled = true
                }
                .subscribe()
        )
        // Only an empty password disables Next; onSetPasswordClick still checks the text with
        // f_2.C.
        mDisposables.add(
            RxTextView.textChanges(mSetPwdRoot.editPwd)
                .doOnNext { pwd ->
                    mSetPwdRoot.nextButton.isEnabled = pwd.isNotEmpty()
                }
                .subscribe()
        )
        mDisposables.add(
            e_2.b(viewModel.errorResult, viewModel.errorResult)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Errors are routed by the step on screen. Each branch ends that step's
                    // loading state and passes desc and code through d0_2.J to f_2.E. A null state
                    // does nothing.
                    when (viewModel.state.value) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.run {
                                emailLoadingProgress.visibility = View.GONE
                                sendCodeText.text = getString(R.string.email_send_code)
                                sendCodeButton.isClickable = true
                            }
                            f_2.E(
                                requireContext(),
                                d0_2.J(requireContext(), it.desc, it.code)
                            )
                        }
                        EmailState.VERIFY_CODE -> {

                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.nextButton.isClickable = true

                            // With error code 9064 the code field turns red until it drops below
                            // five characters again.
                            if (it.code == 9064) {
                                mVerifyCodeRoot.editEmailCode.highlightPaintColor = (
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_FF6666
                                    )
                                )
                                mVerifyCodeRoot.editEmailCode.textPaintColor = (
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_FF6666
                                    )
                                )
                            }
                            f_2.E(
                                requireContext(),
                                d0_2.J(requireContext(), it.desc, it.code)
                            )
                        }
                        EmailState.SET_PWD -> {
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.nextButton.isClickable = true
                            f_2.E(
                                requireContext(),
                                d0_2.J(requireContext(), it.desc, it.code)
                            )
                        }
                    }
                }.subscribe()
        )
    }

    /**
     * Runs for 60 s with a 1 s tick; it is cancelled in onDestroyView and restarted for each send
     * result.
     */
    private val resendTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            // isDetached guards against work after the fragment leaves its activity, and onFinish
            // enables the resend button again.
            if (!isDetached) {
                mVerifyCodeRoot.resendButton.isEnabled = true
                mVerifyCodeRoot.resendButton.text = getString(R.string.email_verify_resend_code)
            }
        }

        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (!isDetached) {
                mVerifyCodeRoot.resendButton.isEnabled = false
                mVerifyCodeRoot.resendButton.text = getString(
                    R.string.email_verify_resending_code, min(60L, (millisUntilFinished / 1000) + 1).toString()
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Waits 400 ms after resuming before focusing the email field and opening the keyboard, so
        // the window is ready to accept it.
        mDisposables.add(
            Observable.timer(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.editEmail.requestFocus()
                    KeyboardUtils.showSoftInput(mInputEmailRoot.editEmail, true)
                }
                .subscribe()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from touching mVerifyCodeRoot after this view is gone.
        resendTimer.cancel()
    }

    /**
     * Enters the loading state, which sendCodeResult or an INPUT_EMAIL error clears. Any codeType
     * other than "bind", including an empty one, takes the reset request.
     */
    fun onSendCodeClick(view: View) {
        email = mInputEmailRoot.editEmail.text.toString().trim()
        mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
        mInputEmailRoot.sendCodeButton.isClickable = false
        mInputEmailRoot.sendCodeText.text = getString(R.string.email_sending_code)
        if (codeType == "bind") viewModel.sendBindEmailCode(email) else viewModel.sendResetEmailCode(email, codeType)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onSetPasswordClick(view: View) {
        val pass = mSetPwdRoot.editPwd.text.toString()

        // When f_2.C rejects the password, the container gets the error background and a message,
        // and the button stays clickable for another try. Otherwise the progress shows until an
        // error in the SET_PWD step hides it.
        if (f_2.C(pass)) {
            mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
            mSetPwdRoot.nextButton.isClickable = false
            viewModel.setEmailPass(email, verifyCode, pass, codeType)
        } else {
            mSetPwdRoot.pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            f_2.E(requireContext(), getString(R.string.email_pwd_invalid))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onVerifyCodeClick(view: View) {
        // Stored before the request so the later verifyResult handling reuses exactly this code.
        verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        // Blocks repeated taps until an error in the VERIFY_CODE step makes Next clickable again.
        mVerifyCodeRoot.nextButton.isClickable = false
        viewModel.verifyEmailCode(email, codeType, verifyCode)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
