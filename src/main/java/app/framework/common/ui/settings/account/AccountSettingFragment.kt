/*
 * Shows which Google, Facebook and Apple sign-in accounts are linked to the user and lets them
 * link or unlink each one, or change their email. A row click either opens an unlink confirmation
 * or starts a login through AuthManager, and a successful login hands the platform name and token
 * to AccountSettingViewModel.bindAccount. The view model reports back through four subjects
 * (linked accounts, bind result, unbind result and user profile), each observed on the main thread
 * and rendered through setUpBindAccounts or the email row. The profile must arrive before any
 * unlink dialog opens, because the dialog reads mUser.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.e_2
import androidx.constraintlayout.motion.widget.f_2
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.FragmentAccountSettingsBinding
import group.deny.snsauth.AuthManager
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.d0_2
import app.model.BindAccount
import app.model.User
import org.json.JSONObject
import state.UiStateKind
import widget.LoadingDialog

class AccountSettingFragment : BaseBindingFragment<FragmentAccountSettingsBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0
    }

    /**
     * Created on first use with a factory and scoped to this fragment, so every subscription and
     * click handler below talks to the same view model.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.Factory())
            .get(AccountSettingViewModel::class.java)
    }
    /**
     * Built lazily because getString needs an attached fragment; the Google client id and LINE
     * channel id come from string resources, and childFragmentManager goes to both the builder and
     * the manager.
     */
    private val mAuthManager by lazy {
        val fragmentManager = childFragmentManager
        AuthManager.Builder(fragmentManager).run {
            googleClientId = getString(R.string.google_client_id)
            lineChannelId = getString(R.string.line_channel_id)
            AuthManager(fragmentManager, this)
        }
    }

    /**
     * Assigned only when userInfoSubject emits; reading it before that throws, which matters for
     * showUnbindDialog.
     */
    private lateinit var mUser: User
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * Number of entries in the last list given to setUpBindAccounts, or 0 for a null list; every
     * platform entry counts, including ones without a row here.
     */
    private var bindAccountCount = 0
    /**
     * Refreshed by setUpBindAccounts and read by showUnbindDialog when Apple is one of two links.
     */
    private var hasAppleBinding = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountSettingsBinding {
        return FragmentAccountSettingsBinding.bind(
            inflater.inflate(
                R.layout.fragment_account_settings,
                container,
                false
            )
        )
    }

    /**
     * Picks the confirmation text by checking the branches in order, treating a verified,
     * non-empty email as another way to sign in. Example: no verified email, two links (Google and
     * Apple), platform "google": the first branch fails because the count is 2, the Apple branch
     * fails, so the with-Apple message is shown with cancel hidden. Confirming calls
     * unbindPlatform, whose result arrives on unbindResultSubject.
     */
    private fun showUnbindDialog(platform: String) {
        UnbindConfirmDialog().apply {
            // a verified email also lets the user sign in
            val hasEmailBinding = mUser.emailVerify && mUser.email.isNotEmpty()
            // No email and at most one link: the platform-specific warning with no cancel button.
            if (!hasEmailBinding && bindAccountCount <= 1) {
                message =
                    this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_without_apple).format(
                        platform
                    )
                isConfirmOnly = true
                hideCancelButton = true
            } else if (platform == "apple") {
                message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_apple)
                isConfirmOnly = true
                hideCancelButton = false
            } else if (!hasEmailBinding && bindAccountCount == 2 && hasAppleBinding) {
                message =
                    this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_with_apple).format(
                        platform
                    )
                isConfirmOnly = true
                hideCancelButton = true
            } else if (!hasEmailBinding && bindAccountCount == 1) {
                message =
                    this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_without_apple).format(
                        platform
                    )
                isConfirmOnly = true
                hideCancelButton = true
            } else {
                // An email or enough other links remain, so the general description is shown with
                // cancel available.
                message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_des)
                isConfirmOnly = true
                hideCancelButton = false
            }
            listener = object : UnbindConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    mViewModel.unbindPlatform(platform)
                }
            }
        }.show(childFragmentManager, "UnbindConfirmDialog")
    }

    /**
     * Renders the rows from a link list, whether the initial list, the data returned by a bind, or
     * the view model's list after an unbind. Labels are filled from matching entries first, then
     * cleared for platforms missing from the list, so a row unlinked since the previous call loses
     * its old name.
     */
    private fun setUpBindAccounts(bindAccountInfos: List<BindAccount>?) {
        mBinding.run {
            bindAccountCount = bindAccountInfos?.count() ?: DEFAULT_CODE
            bindAccountInfos?.forEach { bindAccountInfo ->
                with(bindAccountInfo) {
                    when (this.platform) {
                        "google" -> {
                            tvAccountGoogle.text = "(%s)".format(this.name)
                        }
                        "facebook" -> {
                            tvAccountFacebook.text = "(%s)".format(this.name)
                        }
                        "apple" -> {
                            clApple.isVisible = true
                            // An Apple entry with an empty name gets a blank label instead of
                            // "()".
                            tvAccountApple.text =
                                if (this.name.isEmpty()) "" else "(%s)".format(this.name)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
            // These names set the checkbox states, which the click handlers read to choose between
            // unlinking and logging in.
            val bindPlatformNames =
                bindAccountInfos?.map { bindAccountInfo -> bindAccountInfo.platform } ?: listOf()
            val hasGoogleBinding = bindPlatformNames.contains("google")
            val hasFacebookBinding = bindPlatformNames.contains("facebook")
            val hasLineBinding = bindPlatformNames.contains("line")
            hasAppleBinding = bindPlatformNames.contains("apple")
            if (!hasGoogleBinding) {
                tvAccountGoogle.text = ""
            }
            cbGoogle.isChecked = hasGoogleBinding
            if (!hasFacebookBinding) {
                tvAccountFacebook.text = ""
            }
            cbFacebook.isChecked = hasFacebookBinding

            // The Apple row is visible only while an Apple link exists.
            if (!hasAppleBinding) {
                tvAccountApple.text = ""
                clApple.isVisible = false
            } else {
                clApple.isVisible = true
            }
            cbApple.isChecked = hasAppleBinding
        }
    }

    /**
     * Page identifier reported to the Sensors Analytics auto-tracker.
     */
    override fun getScreenUrl(): String = "account_settings"

    override fun getTrackProperties(): JSONObject = e_2.g("\$title", "account_settings")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            mBinding.linkToGoogle.isVisible = true
        } catch (ex: ClassNotFoundException) {
            mBinding.linkToGoogle.isVisible = false
        }
        mLoadingDialog = LoadingDialog(requireContext())
        mBinding.run {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            clChangeEmail.setOnClickListener { ChangeEmailDialog().show(childFragmentManager, null) }
            // A checked box means the platform is linked, so the click asks to unlink; otherwise
            // it starts that platform's login, whose outcome arrives in the callbacks set at the
            // end of this method.
            linkToGoogle.setOnClickListener {
                if (cbGoogle.isChecked) showUnbindDialog("google") else mAuthManager.login()
            }
            clFacebook.setOnClickListener {
                if (cbFacebook.isChecked) showUnbindDialog("facebook") else mAuthManager.loginWithFacebook()
            }
            clApple.setOnClickListener {
                if (cbApple.isChecked) showUnbindDialog("apple") else mAuthManager.loginWithApple()
            }
        }
        // Each subject is exposed only through hide() and moved to the main thread before any view
        // is touched.
        val disposableBindAccount = mViewModel
            .bindAccountsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setUpBindAccounts(it)
            }
        val disposableBindResult = mViewModel
            .bindResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Loading shows the linking dialog; Success dismisses it and renders the returned
                // accounts; Error dismisses it and passes desc and code through d0_2.J to build
                // the message handed to f_2.E.
                when (val kind = it.kind) {
                    UiStateKind.Loading -> {
                        mLoadingDialog.message =
                            this@AccountSettingFragment.getString(R.string.account_linking)
                        mLoadingDialog.show()
                    }
                    UiStateKind.Success -> {
                        mLoadingDialog.dismiss()
                        f_2.E(requireContext(), "Bind account successful")
                        setUpBindAccounts(it.data)
                    }
                    is UiStateKind.Error -> {
                        mLoadingDialog.dismiss()
                        f_2.E(
                            requireContext(),
                            d0_2.J(requireContext(), kind.desc, kind.code)
                        )
                    }
                }
            }
            .subscribe()
        val disposableUnbindResult = mViewModel
            .unbindResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val kind = it.kind) {
                    // Unbinding shows no progress dialog, so Loading needs no handling here.
                    UiStateKind.Loading -> {
                    }
                    UiStateKind.Success -> {
                        // Renders from the view model's stored list rather than from the emitted
                        // state.
                        setUpBindAccounts(mViewModel.bindAccounts)
                        f_2.E(requireContext(), "Unbind successfully")
                    }
                    is UiStateKind.Error -> {
                        f_2.E(
                            requireContext(),
                            d0_2.J(requireContext(), kind.desc, kind.code)
                        )
                    }
                }
            }
            .subscribe()
        val disposableProfile = mViewModel
            .userInfoSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Stored for showUnbindDialog; the email row shows the address only when it is
                // verified and non-empty.
                mUser = it
                if (it.emailVerify && it.email.isNotEmpty()) {
                    mBinding.tvEmail.text = f_2.o(it.email)
                } else {
                    mBinding.tvEmail.text = getString(R.string.account_email_to_connect)
                }
            }
        disposables.addAll(
            disposableBindAccount,
            disposableBindResult,
            disposableUnbindResult,
            disposableProfile
        )
        mAuthManager.apply {
            // The type's name minus its prefix becomes the platform string, so AUTH_TYPE_GOOGLE
            // turns into "google", matching the names used by the rows and by setUpBindAccounts.
            onLoginSuccess = { result ->
                mViewModel.bindAccount(result.type.name.removePrefix("AUTH_TYPE_").lowercase(), result.token)
            }
            // A failure only closes the dialog and shows a generic link failure; the error details
            // are ignored.
            onLoginFailure = { _, _ ->
                mLoadingDialog.dismiss()
                f_2.E(requireContext(), getString(R.string.link_in_failed))
            }
            // Login progress drives the same loading dialog that the bind stream uses.
            onLoginStateChanged = { loading ->
                if (loading) mLoadingDialog.show() else mLoadingDialog.dismiss()
            }
        }

    }
}
