package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import app.framework.common.BaseActivity

/**
 * Stand-in page until the reader issue writes the reader: the store pages and the Discover tab
 * open books through navigate.
 */
class ReaderActivity : BaseActivity() {
    companion object {
        fun navigate(context: Context, bookId: Int, sourcePage: String? = null) {
            context.startActivity(
                Intent(context, ReaderActivity::class.java).putExtra("book_id", bookId).putExtra("source_page", sourcePage)
            )
        }
    }
}
