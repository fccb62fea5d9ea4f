package popup

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A popup of [layoutId] placed against [anchorView], or the view with [anchorId].
 */
class PopupConfig {
    @IdRes var anchorId = View.NO_ID
    var anchorView: View? = null
    @LayoutRes var layoutId = 0
    var constraints: MutableList<PopupConstraint> = mutableListOf()
    var position = PopupPosition()
}
