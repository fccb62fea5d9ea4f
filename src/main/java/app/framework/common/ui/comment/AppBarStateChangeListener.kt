/*
 * Maps each app bar offset to a state and calls onStateChanged only when the state changes.
 * Because current starts as IDLE, a first in-between offset reports nothing.
 */
package app.framework.common.ui.comment

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports when the app bar becomes fully expanded, fully collapsed or in between.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    private var current = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // With a scroll range of 300, an offset of -300 or below is COLLAPSED, and -120 is
            // IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
