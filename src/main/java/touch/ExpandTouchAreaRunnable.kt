package touch

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import display.DisplayUtils

/**
 * Once view is laid out, sets its hit area grown by 10dp on each side on the parent's
 * ExpandTouchDelegate; another kind of delegate is left alone.
 */
class ExpandTouchAreaRunnable(private val parent: ViewGroup, private val view: View) : Runnable {
    override fun run() {
        val delegate = parent.touchDelegate as? ExpandTouchDelegate ?: return
        val rect = Rect()
        view.getHitRect(rect)
        val extra = DisplayUtils.dpToPx(10)
        rect.inset(-extra, -extra)
        delegate.bounds.set(rect)
    }
}
