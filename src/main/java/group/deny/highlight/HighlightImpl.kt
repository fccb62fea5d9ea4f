package group.deny.highlight

import android.app.Activity
import android.view.ViewGroup
import android.widget.PopupWindow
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
    val isShowing get() = isShown
    private val shown = mutableListOf<PopupWindow>()

    fun show() {
        isShown = true
        popupGroups.firstOrNull()?.forEach { config -> shown += { config }.showAsBalloon(root).apply { setOnDismissListener { onDismiss() } } }
    }

    fun dismiss() {
        isShown = false
        shown.onEach { it.dismiss() }.clear()
    }

    class Mask {
        var highlight = true
        var backPressed = false

        fun setEnableHighlight(enable: Boolean) { highlight = enable }

        fun setInterceptBackPressed(intercept: Boolean) { backPressed = intercept }
    }
}
