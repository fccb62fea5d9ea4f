package app.framework.common

import android.content.Intent
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity

/**
 * Runs action for a signed-in user; otherwise the login page opens and action does not run.
 */
fun Fragment.requireLogin(requestCode: Int, pageSource: String? = null, action: () -> Unit) {
    if (RepositoryProvider.isLogin()) {
        action()
    } else {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        pageSource?.let { intent.putExtra("source_page", it) }
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }
}
