package app.framework.common.widgets

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Shows a loading, empty or error view over [container] in place of the views it already holds.
 */
class DefaultStateHelper(private val container: ViewGroup) {

    private val contentViews = container.children.toList()
    private var stateView: View? = null
    private var showingError = false
    @DrawableRes private var emptyImage = 0
    private var emptyText: String? = null
    private var errorText: String? = null
    private var errorMessage: String? = null
    private var retry: (() -> Unit)? = null

    /** The retry action is dropped when [owner] is destroyed. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) retry = null
        })
    }

    fun setEmptyState(@DrawableRes image: Int, text: String) {
        emptyImage = image
        emptyText = text
    }

    /** A tap on the error view runs [retry]. */
    fun setErrorState(text: String, retry: () -> Unit) {
        errorText = text
        this.retry = retry
    }

    /** As above, for a retry that is a click listener: it gets the error view. */
    fun setErrorState(text: String, retry: View.OnClickListener) = setErrorState(text) { stateView?.let(retry::onClick) }

    fun setErrorMessage(message: String?) {
        errorMessage = message
        if (showingError) showError()
    }

    fun showLoading() = show(ProgressBar(container.context))

    fun showEmpty() = show(ImageView(container.context).apply { setImageResource(emptyImage) }, text(emptyText))

    fun showError() {
        show(text(errorText), text(errorMessage))
        showingError = true
        stateView?.setOnClickListener { retry?.invoke() }
    }

    fun showContent() = show()

    fun isShowingContent() = stateView == null

    private fun text(value: String?) = TextView(container.context).apply {
        text = value
        gravity = Gravity.CENTER
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun show(vararg views: View) {
        stateView?.let(container::removeView)
        showingError = false
        contentViews.forEach { it.visibility = if (views.isEmpty()) View.VISIBLE else View.GONE }
        stateView = if (views.isEmpty()) null else LinearLayout(container.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            views.forEach(::addView)
            container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
