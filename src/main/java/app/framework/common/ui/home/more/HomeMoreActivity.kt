/*
 * Opens a section's "more" page: start puts the section id in the intent, and onCreate passes it
 * on as the fragment's "id" argument.
 */
package app.framework.common.ui.home.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/**
 * Hosts HomeMoreFragment for the section in the "id" extra.
 */
class HomeMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HomeMoreFragment().apply { arguments = bundleOf("id" to intent.getStringExtra("id")) })
                .commit()
        }
    }

    companion object {
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, HomeMoreActivity::class.java).putExtra("id", id))
        }
    }
}
