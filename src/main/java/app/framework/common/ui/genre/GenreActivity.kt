/*
 * Places a GenreFragment in the content view on first creation only; a recreated activity restores
 * the fragment itself.
 */
package app.framework.common.ui.genre

import android.os.Bundle
import app.framework.common.BaseActivity

/**
 * The genres page, from the /genre link.
 */
class GenreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, GenreFragment()).commit()
        }
    }
}
