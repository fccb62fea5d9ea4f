package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh starts only when the given child, which need not be the direct one, is scrolled
 * to its top.
 */
class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private var scrollUpChild: View? = null

    fun setScollUpChild(view: View) {
        scrollUpChild = view
    }

    override fun canChildScrollUp(): Boolean = scrollUpChild?.canScrollVertically(-1) ?: super.canChildScrollUp()
}
