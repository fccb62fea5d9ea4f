/*
 * Singleton factory for the dedicated-premium tip popup, anchored to the subscribe_dedicated_tips
 * view and inflated from pop_dedicate_premium_tips_top.
 */
package app.framework.common.ui.reader

import com.lemonovel.app.R
import kotlinx.coroutines.d0_2
import popup.PopupConfig
import popup.PopupConstraint
import popup.PopupPosition

internal object SubscribeDialogShowDedicatedTips : () -> PopupConfig {
    override fun invoke(): PopupConfig {
        val popupConfig = PopupConfig()
        popupConfig.anchorId = R.id.subscribe_dedicated_tips
        popupConfig.layoutId = R.layout.pop_dedicate_premium_tips_top
        // The constraint list is cleared and then refilled, so the popup sits above the anchor,
        // aligned to its start, and any defaults in a new PopupConfig are dropped.
        val constraints = PopupConstraint.Above + PopupConstraint.AlignStart
        popupConfig.constraints.apply {
            clear()
            addAll(constraints)
        }
        val sideOffset = d0_2.G(2)
        val topOffset = d0_2.G(-14)
        popupConfig.position = PopupPosition(0, topOffset, sideOffset, 3)
        return popupConfig
    }
}
