/*
 * Picks the e-mail fragment from the code type extra. For every type except "reset_email", it
 * waits on the activity-scoped BindEmailViewModel's setPwdResult, then shows a success message and
 * closes.
 */
package app.framework.common.ui.settings.email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.motion.widget.f_2
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailViewModel
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import com.lemonovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Hosts the e-mail screens: "reset_email" changes the e-mail, "bind" connects one, "reset_pass"
 * (ResetPwdFragment) and "retrieve_pass" set a new password. Bind and password screens end here once their last step succeeds.
 */
class EmailSettingActivity : BaseActivity() {
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra is treated as "bind".
        val codeType = intent.getStringExtra(TYPE_KEY_CODE_TYPE) ?: "bind"
        if (savedInstanceState == null) {
            // Any type other than the two named here, including "bind" and "retrieve_pass", gets
            // BindEmailOrForgotPwdFragment.
            val fragment = when (codeType) {
                "reset_email" -> ChangeEmailFragment()
                "reset_pass" -> ResetPwdFragment()
                else -> BindEmailOrForgotPwdFragment()
            }
            // The fragment receives the same type as its argument.
            fragment.arguments = bundleOf(TYPE_KEY_CODE_TYPE to codeType)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
        if (codeType != "reset_email") {
            // Scoped to this activity, so a fragment asking the activity's ViewModelProvider for
            // BindEmailViewModel gets this instance and its results.
            val viewModel = ViewModelProvider(this, BindEmailViewModel.Factory()).get(BindEmailViewModel::class.java)
            // setPwdResult is a BehaviorSubject, so a success stored before a recreation is
            // replayed on subscribing and finishes the activity again.
            disposable = viewModel.setPwdResult.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Only "bind" gets the bind message; every other type here gets the password reset
                // one.
                f_2.E(this, getString(if (codeType == "bind") R.string.email_bind_success else R.string.email_pwd_reset_success))
                finish()
            }
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val TYPE_KEY_CODE_TYPE = "type_key_code_type"

        fun start(context: Context, codeType: String) {
            context.startActivity(Intent(context, EmailSettingActivity::class.java).putExtra(TYPE_KEY_CODE_TYPE, codeType))
        }
    }
}
