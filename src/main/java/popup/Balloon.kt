/*
 * Runs the receiver lambda to get a PopupConfig, then inflates and measures the config's layout.
 * It shows the layout in a focusable PopupWindow below or above the target, either centred on it
 * or start-aligned. The config's position margins then shift that placement.
 */
package popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows the popup this builds as a balloon that a tap anywhere dismisses. The anchor is the
 * config's own, else [anchor].
 */
fun (() -> PopupConfig).showAsBalloon(anchor: View): PopupWindow {
    val config = invoke()
    // The target is the config's anchorView, else the view with anchorId searched from the
    // anchor's root view, else anchor itself. With the default NO_ID, findViewById returns null,
    // so anchor is used.
    val target = config.anchorView ?: anchor.rootView.findViewById<View>(config.anchorId) ?: anchor
    val content = LayoutInflater.from(anchor.context).inflate(config.layoutId, null)
    // Unconstrained measuring gives measuredWidth and measuredHeight before the window exists; the
    // x and y below need them.
    content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val location = IntArray(2).also(target::getLocationInWindow)
    val p = config.position
    val x = if (PopupConstraint.AlignStart in config.constraints) location[0]
    else location[0] + (target.width - content.measuredWidth) / 2
    val y = if (PopupConstraint.Above in config.constraints) location[1] - content.measuredHeight
    else location[1] + target.height
    return PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        content.setOnClickListener { dismiss() }
        showAtLocation(target, Gravity.NO_GRAVITY, x + p.start - p.end, y + p.top - p.bottom)
    }
}
