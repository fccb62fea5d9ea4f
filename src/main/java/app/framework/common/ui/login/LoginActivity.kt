package app.framework.common.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

class LoginActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The fragment goes straight into the window's content view, so the activity needs no layout.
    supportFragmentManager.beginTransaction()
        .add(android.R.id.content, LoginFragment())
        .commit()
  }

  companion object Starter {

    fun start(context: Context) {
      context.startActivity(Intent(context, LoginActivity::class.java))
    }
  }
}
