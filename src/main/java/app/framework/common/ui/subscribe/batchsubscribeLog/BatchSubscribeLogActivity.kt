/*
 * Hosts BatchSubscribeLogFragment over the content area and passes book_id and batch_id from the
 * intent as int arguments, 0 when absent. Each onCreate replaces the fragment, so a recreated
 * activity builds a new one.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.lemonovel.app.R

/**
 * The chapters of one bulk unlock (extras book_id, batch_id).
 */
class BatchSubscribeLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, BatchSubscribeLogFragment().apply {
                arguments = bundleOf("book_id" to intent.getIntExtra("book_id", 0), "batch_id" to intent.getIntExtra("batch_id", 0))
            })
            .commit()
    }
}
