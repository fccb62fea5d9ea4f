/*
 * ExpandTouchAreaRunnable fills bounds after layout. Until then bounds is empty, so no touch is
 * passed on.
 */
package touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * Sends the touches that start inside bounds, in the parent's coordinates, to view.
 */
class ExpandTouchDelegate(private val view: View) : TouchDelegate(Rect(), view) {
    val bounds = Rect()
    private var delegating = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN decides. Later moves in the gesture follow that choice even outside
        // bounds.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            delegating = bounds.contains(event.x.toInt(), event.y.toInt())
        }
        if (!delegating) return false
        // Cleared on up or cancel, but that final event is still forwarded below.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            delegating = false
        }
        // Every forwarded event lands at the view's centre, so the view sees its own press. For
        // example, a 40 by 20 view gets (20, 10).
        event.setLocation(view.width / 2f, view.height / 2f)
        return view.dispatchTouchEvent(event)
    }
}
