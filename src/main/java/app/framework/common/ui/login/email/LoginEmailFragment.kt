/*
 * Leads the user through the e-mail code login with EmailLoginViewModel. A code is requested
 * first, and codeSent then reveals the code field. The code button sends the stored address and
 * the typed code, and a login result ends the screen through LoginActivity. Each button is
 * disabled while its request runs. An error from either step restores both.
 */
package app.framework.common.ui.login.email

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.login.LoginActivity
import com.lemonovel.app.R
import databinding.FragmentLoginEmailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2

/**
 * E-mail login: a code is sent to the typed address, then the code logs in and ends the login screen.
 */
class LoginEmailFragment : BaseBindingFragment<FragmentLoginEmailBinding>() {
    /**
     * A Lazy, not a delegate, so each use goes through value.
     */
    val viewModel = lazy { ViewModelProvider(this).get(EmailLoginViewModel::class.java) }
    /**
     * The code login sends this field, not the text box, so it must hold the address the code went
     * to.
     */
    var email = ""
    val binding: FragmentLoginEmailBinding get() = mBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginEmailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.loginButton.setOnClickListener(DialogClickListener(this, 7))
        mBinding.codeLoginButton.setOnClickListener {
            // The button stays disabled until an error re-enables it, which blocks a second submit
            // of the same code.
            mBinding.codeLoadingProgress.isVisible = true
            mBinding.codeLoginButton.isClickable = false
            viewModel.value.login(email, mBinding.codeEdit.text.toString().trim())
        }
        val main = AndroidSchedulers.mainThread()
        disposables.addAll(
            viewModel.value.codeSent.observeOn(main).subscribe {
                mBinding.loginLoadingProgress.isVisible = false
                mBinding.loginButton.isClickable = true
                mBinding.codeLayout.isVisible = true
            },
            viewModel.value.loginResults.observeOn(main).subscribe {
                (requireActivity() as LoginActivity).onLoginSuccess()
            },
            viewModel.value.errorEvents.observeOn(main).subscribe {
                // Either step can fail, so both buttons and both indicators are reset together.
                mBinding.loginLoadingProgress.isVisible = false
                mBinding.codeLoadingProgress.isVisible = false
                mBinding.loginButton.isClickable = true
                mBinding.codeLoginButton.isClickable = true
                f_2.E(requireContext(), d0_2.J(requireContext(), it.desc, it.code))
            }
        )
    }
}
