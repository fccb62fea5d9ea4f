/*
 * Base for single-text payment rows: the TextView is built in code, and bind copies text and
 * onClick onto it each time.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel

/**
 * A payment list row of one text; clickable when onClick is set. Spans the full row.
 */
abstract class TextItemModel(val text: CharSequence) : EpoxyModel<TextView>() {
    var onClick: (() -> Unit)? = null

    init {
        // Returns the full span count, whatever the grid's width.
        spanSizeOverride { total, _, _ -> total }
    }

    override fun getDefaultLayout() = 0

    override fun getViewType() = javaClass.name.hashCode()

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(16, 16, 16, 16)
    }

    override fun bind(view: TextView) {
        view.text = text
        val click = onClick
        view.setOnClickListener(click?.let { View.OnClickListener { it() } })
        // Needed because setting a null listener does not clear the clickable flag a recycled view
        // may keep.
        view.isClickable = click != null
    }
}
