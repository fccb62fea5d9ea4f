/*
 * A FrameLayout whose showLoading call goes to a DefaultStateHelper that is built on first use.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val helper by lazy { DefaultStateHelper(this) }

    fun showLoading() = helper.showLoading()
}
