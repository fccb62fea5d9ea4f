/*
 * Alerts the user that their login expired and offers to log in again or cancel. The companion's
 * register hooks the expiry callback, which runs TokenExpiredHandler on the error and then
 * launches this screen. The dialog buttons get listeners that hold this activity. A RESULT_OK
 * result closes the alert, and every other result goes through onBackPressed to the home screen.
 */
package app.framework.common.ui.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.TokenExpiredHandler
import io.reactivex.disposables.Disposable
import com.lemonovel.app.R

/**
 * Login expired Alert
 *
 */
class LoginExpiredAlertActivity : BaseActivity() {

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any result code other than RESULT_OK, such as a cancelled login, is handled like a back
    // press.
    if (resultCode == RESULT_OK) {
      finish()
    } else {
      onBackPressed()
    }
  }

  // Sends the user back to the home screen in a fresh task
  override fun onBackPressed() {
    super.onBackPressed()
    val uri = Uri.Builder().authority(getString(R.string.navigation_uri_host))
        .path("home")
        .scheme(getString(R.string.navigation_uri_scheme)).build()
    val intent = Intent("elritix.intent.action.NAVIGATION", uri).apply {
      addCategory(Intent.CATEGORY_DEFAULT)
      // CLEAR_TASK with NEW_TASK drops the current task's activities, so home starts as the root
      // of a fresh task.
      flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      // Limits the navigation intent to this app's own components.
      `package` = packageName
    }
    startActivity(intent)
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    AlertDialog.Builder(this).run {
      setTitle(R.string.dialog_title_login_expired)
      setMessage(R.string.dialog_text_login_expired)
      setPositiveButton(R.string.dialog_button_login_expired, LoginExpiredListener(this@LoginExpiredAlertActivity))
      setNegativeButton(R.string.cancel, CancelListener(this@LoginExpiredAlertActivity))
      create().apply {
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false)
      }.show()
    }
  }

  companion object {
    const val REQUEST_LOGIN = 1

    /**
     * An expired token (ExceptionTransform's 5003-5999 codes) ends the session and shows the alert.
     */
    fun register(app: Application): Disposable = ExceptionTransform.registerExpiredCallback {
      TokenExpiredHandler(RepositoryProvider.store)(it)
      // NEW_TASK is required because this starts an activity from the Application context rather
      // than from an Activity.
      app.startActivity(Intent(app, LoginExpiredAlertActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
  }
}
