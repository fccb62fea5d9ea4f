package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.reader_group.ReaderGroupFragment

/**
 * The reader's page: it opens a book at a chapter (else where the reader left it) and hosts
 * ReaderGroupFragment. The store pages and the Discover tab open books through navigate.
 */
class ReaderActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = ReaderGroupFragment.newInstance(
                intent.getIntExtra("book_id", 0), intent.getIntExtra("chapter_id", 0), intent.getStringExtra("source_page")
            )
            supportFragmentManager.commit { add(android.R.id.content, fragment) }
        }
    }

    object Starter {
        /** [code] tells which list opened the book. */
        fun start(context: Context, bookId: Int, chapterId: Int, source: String?, refer: String?, code: Int) {
            context.startActivity(intent(context, bookId, chapterId, source ?: refer).putExtra("code", code))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        fun intent(context: Context, bookId: Int, chapterId: Int, sourcePage: String?): Intent =
            Intent(context, ReaderActivity::class.java).putExtra("book_id", bookId).putExtra("chapter_id", chapterId)
                .putExtra("source_page", sourcePage)

        fun navigate(context: Context, bookId: Int, sourcePage: String? = null) {
            context.startActivity(intent(context, bookId, 0, sourcePage))
        }

        fun start(context: Context, bookId: Int, from: String) = navigate(context, bookId, from)

        /** An unlocked chapter opens with its book found from the chapter. */
        fun start(context: Context, chapterId: Int, refer: String, bookId: Int = 0) {
            context.startActivity(intent(context, bookId, chapterId, refer))
        }
    }
}
