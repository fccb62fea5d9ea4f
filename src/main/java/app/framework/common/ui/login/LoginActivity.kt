package app.framework.common.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity
import deeplink.DeepLinkHandler

class LoginActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The fragment goes straight into the window's content view, so the activity needs no layout.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .add(android.R.id.content, LoginFragment())
          .commit()
    }
  }

  /**
   * A login ends the screen with RESULT_OK and opens the link the gated action passed, if any.
   */
  fun onLoginSuccess() {
    setResult(RESULT_OK)
    DeepLinkHandler().openUri(this, intent.getStringExtra("login_uri"))
    finish()
  }

  companion object Starter {
    const val DEFAULT_VALUE = 0

    fun start(context: Context) {
      context.startActivity(Intent(context, LoginActivity::class.java))
    }
  }
}
