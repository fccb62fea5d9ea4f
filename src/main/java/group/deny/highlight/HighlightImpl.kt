package group.deny.highlight

import android.app.Activity
import android.view.ViewGroup
import popup.PopupConfig
import popup.showAsBalloon

/**
 * Shows the first group of popups over [root], each against its anchor; [mask] keeps whether the
 * anchors are lit and whether back is taken while shown.
 */
class HighlightImpl(private val root: ViewGroup) {
    constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)

    val popupGroups = mutableListOf<List<PopupConfig>>()
    var onDismiss: () -> Unit = {}
    val mask = Mask()
    var isShown = false
        private set

    fun show() {
        isShown = true
        popupGroups.firstOrNull()?.forEach { config -> { config }.showAsBalloon(root).setOnDismissListener { onDismiss() } }
    }

    class Mask {
        var highlight = true
        var backPressed = false

        fun setEnableHighlight(enable: Boolean) { highlight = enable }

        fun setInterceptBackPressed(intercept: Boolean) { backPressed = intercept }
    }
}
