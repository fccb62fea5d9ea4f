/*
 * Handles two clicks on the library screen by actionType: 0 notifies the fragment and opens
 * SearchActivity, and any other value runs the fragment's action-button handler in a coroutine.
 */
package app.framework.common.ui.library

import android.content.Intent
import android.view.View

import app.framework.common.ui.search.SearchActivity

import com.google.android.play.core.assetpacks.z0_2

import kotlinx.coroutines.launch

class LibraryClickListener(private val fragment: LibraryFragment, private val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                fragment.onSearchClick()
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
            }
            else -> {
                z0_2.n(fragment).launch {
                    fragment.onActionButtonClick()
                }
            }
        }
    }
}
