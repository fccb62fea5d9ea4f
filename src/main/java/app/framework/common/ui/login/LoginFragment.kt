/*
 * Shows the login choices and turns each one into a login. A button for an outside account shows
 * the loading dialog and starts AuthManager. On success, AuthManager's token goes to
 * SocialLoginViewModel.login with the provider name in lower case. The view model's streams then
 * drive the loading dialog, error toasts, the history line and the final hand-off to
 * LoginActivity.onLoginSuccess. The e-mail choice swaps in LoginEmailFragment instead.
 */
package app.framework.common.ui.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.login.email.LoginEmailFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.LoginFragBinding
import group.deny.app.util.SpannableLinkHelper
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import app.framework.common.ui.payment.dialog.LoadingDialog

/**
 * The login choices: an outside account, or an e-mail code. A login ends the login screen with
 * RESULT_OK.
 */
class LoginFragment : BaseBindingFragment<LoginFragBinding>() {
    private val viewModel by lazy { ViewModelProvider(this).get(SocialLoginViewModel::class.java) }
    lateinit var mLoadingDialog: LoadingDialog
    /**
     * Built on first use, which is in onViewCreated, from the client ids held in string resources.
     */
    val authManager by lazy {
        AuthManager.Builder(childFragmentManager).run {
            googleClientId = getString(R.string.google_client_id)
            lineChannelId = getString(R.string.line_channel_id)
            AuthManager(childFragmentManager, this)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LoginFragBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadingDialog = LoadingDialog(requireContext())
        // The provider name is the enum name without its prefix, in lower case: AUTH_TYPE_FACEBOOK
        // becomes "facebook".
        authManager.onLoginSuccess = { viewModel.login(it.type.name.removePrefix("AUTH_TYPE_").lowercase(), it.token) }
        authManager.onLoginFailure = { _, _ ->
            mLoadingDialog.dismiss()
            f_2.E(requireContext(), getString(R.string.sign_in_cancelled))
        }
        mBinding.loginGoogle.setOnClickListener(ViewClickListener(this, 7))
        mBinding.loginFacebook.setOnClickListener(ActivityCenterClickListener(this, 11))
        mBinding.loginLine.setOnClickListener(ActivityCenterClickListener(this, 11))
        mBinding.loginApple.setOnClickListener(ActivityCenterClickListener(this, 11))
        mBinding.loginEmail.setOnClickListener {
            // Covers the whole content area and goes on the back stack, so Back returns to these
            // choices.
            parentFragmentManager.beginTransaction().replace(android.R.id.content, LoginEmailFragment())
                .addToBackStack(null).commit()
        }
        mBinding.loginTerms.movementMethod = LinkMovementMethod.getInstance()
        mBinding.loginTerms.text = SpannableLinkHelper(getString(R.string.login_terms))
            .apply { prepare(); listener = ServiceTermsClickListener(this@LoginFragment) }.build(requireContext(), 0)
        val main = AndroidSchedulers.mainThread()
        disposables.addAll(
            viewModel.historyUsers.observeOn(main).subscribe { users ->
                mBinding.loginHistory.isVisible = users.isNotEmpty()
                // Nicks are joined with the default ", " separator, and the line is hidden when
                // there are none.
                mBinding.loginHistory.text = getString(R.string.login_history, users.joinToString { it.nick })
            },
            viewModel.loading.observeOn(main).subscribe { if (it) mLoadingDialog.show() else mLoadingDialog.dismiss() },
            viewModel.errorEvents.observeOn(main).subscribe {
                f_2.E(requireContext(), d0_2.J(requireContext(), it.desc, it.code))
            },
            viewModel.loginResults.observeOn(main).subscribe {
                (requireActivity() as LoginActivity).onLoginSuccess()
            }
        )
    }

    private fun signIn(type: AuthType) {
        // The dialog shows before the outside flow starts, and stays until a failure or the view
        // model's loading stream closes it.
        mLoadingDialog.message = getString(R.string.sign_in_signing)
        mLoadingDialog.show()
        authManager.auth(type)
    }

    companion object {
        /** An outside account's button: signs in with the account of the button [v]. */
        fun handleClick(fragment: LoginFragment, v: View) {
            // Any other view id signs in nothing, but the click is still recorded by
            // trackViewOnClick.
            when (v.id) {
                R.id.login_facebook -> fragment.signIn(AuthType.AUTH_TYPE_FACEBOOK)
                R.id.login_line -> fragment.signIn(AuthType.AUTH_TYPE_LINE)
                R.id.login_apple -> fragment.signIn(AuthType.AUTH_TYPE_APPLE)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
