/*
 * Hosts the book detail fragment for a book id read from the link or the extra.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/**
 * Opens from the app link lemonovel://app.lemonovel/book/<id> or with the extra book_id.
 */
class BookDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so it is added only on a fresh
        // start.
        if (savedInstanceState == null) {
            // For book/42 the second path segment gives 42. A missing or non-numeric segment falls
            // back to the extra, then to 0.
            val bookId = intent.data?.pathSegments?.getOrNull(1)?.toIntOrNull() ?: intent.getIntExtra("book_id", 0)
            supportFragmentManager.commit { add(android.R.id.content, BookDetailFragment.newInstance(bookId)) }
        }
    }
}
