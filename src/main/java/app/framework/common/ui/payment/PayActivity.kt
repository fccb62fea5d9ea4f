/*
 * Shows the payment screen full screen and passes the launch extras to it as its arguments.
 */
package app.framework.common.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class PayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from saved state, so the fragment is added
        // only once.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, PaymentFragment().apply { arguments = intent.extras })
            }
        }
    }

    /**
     * These extra keys are the ones the fragment reads back; source becomes the payment view
     * model's source.
     */
    companion object {
        /** From the reader, bookId names the book being read. */
        fun createIntent(context: Context, fromReader: Boolean = false, bookId: String? = null, source: String = ""): Intent =
            Intent(context, PayActivity::class.java)
                .putExtra("from_reader", fromReader)
                .putExtra("book_id", bookId)
                .putExtra("source", source)
    }
}
