/*
 * Converts dp and sp to pixels without needing a Context, and adds a Float.dp shortcut over the
 * same dp conversion.
 */
package display

import android.content.res.Resources
import android.util.TypedValue
import androidx.constraintlayout.motion.widget.MiscUtils

/**
 * dp and sp to px with the system display metrics.
 */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = with(MiscUtils) { dp.dipToPx() }

    @JvmStatic
    fun dpToPx(dp: Int): Int = with(MiscUtils) { dp.dipToPxInt() }

    /**
     * Uses the system resources' display metrics; with density 2 and font scale 1, 14f sp gives
     * 28f px.
     */
    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)
}

/**
 * Each read recomputes through dpToPx(Float), as in 16f.dp.
 */
val Float.dp: Float
    get() = DisplayUtils.dpToPx(this)
