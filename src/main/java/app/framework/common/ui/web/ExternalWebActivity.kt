/*
 * Shows the url extra in ExternalWebFragment over the content area, with the toolbar shown and the
 * page not embedded. The fragment is added only on first creation, because after recreation the
 * fragment manager restores it. A missing extra becomes an empty URL.
 */
package app.framework.common.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** A web page in its own screen, with the toolbar's refresh and more menu. */
class ExternalWebActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, ExternalWebFragment.newInstance(intent.getStringExtra("url").orEmpty(), true, false)) }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, ExternalWebActivity::class.java).putExtra("url", url))
        }
    }
}
