/*
 * Chooses the download fragment from the intent's book_id extra.
 */
package app.framework.common.ui.download.manage

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.BaseActivity

class ChapterDownloadManageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a book_id it shows that book's download choices, else the download manager.
        val bookId = intent.getIntExtra("book_id", 0)
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the one already added.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, if (bookId > 0) ChapterDownloadFragment().apply { arguments = bundleOf("book_id" to bookId) } else ChapterDownloadManageFragment())
        }
    }
}
