package group.deny.app.util

import android.view.View

object ViewUtils {
    /**
     * Lets the root view draw behind the status bar.
     */
    @JvmStatic
    fun prepareRootView(view: View) {
        @Suppress("DEPRECATION")
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
