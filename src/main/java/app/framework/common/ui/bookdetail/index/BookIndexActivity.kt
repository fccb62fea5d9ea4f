/*
 * Shows the book index screen by adding BookIndexFragment to the content view, with the book_id
 * extra as its argument, or an empty string when the extra is missing.
 */
package app.framework.common.ui.bookdetail.index

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class BookIndexActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, so a recreated activity does not get a
        // second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            BookIndexFragment().apply {
                arguments = bundleOf("book_id" to (intent.getStringExtra("book_id") ?: ""))
            }.also { add(android.R.id.content, it) }
        }
    }

}
