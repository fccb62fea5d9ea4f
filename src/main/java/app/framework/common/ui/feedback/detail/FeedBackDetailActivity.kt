/*
 * Opens the feedback detail screen and passes the feed_id extra on to a FeedBackDetailFragment
 * placed in the content view.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.lemonovel.app.R

/**
 * Hosts the detail of the feedback named by the `feed_id` extra.
 */
class FeedBackDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        supportFragmentManager.commit {
            // A missing extra becomes 0. The fragment is replaced on every onCreate, including
            // recreations.
            replace(android.R.id.content, FeedBackDetailFragment().apply { arguments = bundleOf("feed_id" to intent.getIntExtra("feed_id", 0)) })
        }
    }
}
