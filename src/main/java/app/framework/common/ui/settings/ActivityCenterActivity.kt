/*
 * Shows a settings web page by placing ExternalWebFragment, built with the intent's "url" extra,
 * over the content. Also defines a reified startActivity helper.
 */
package app.framework.common.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.web.ExternalWebFragment

/** A web page from settings: the "url" extra in ExternalWebFragment. */
class ActivityCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            val url = intent.getStringExtra("url").orEmpty()
            supportFragmentManager.commit { replace(android.R.id.content, ExternalWebFragment.newInstance(url, true, false)) }
        }
    }
}

/**
 * Extras go through bundleOf, which throws for value types a Bundle cannot hold.
 */
inline fun <reified T : Activity> Context.startActivity(vararg pairs: Pair<String, Any?>) =
    startActivity(Intent(this, T::class.java).putExtras(bundleOf(*pairs)))
