/*
 * Builds a FlowLayout in code instead of inflating a layout, and on each bind fills it with one
 * padded TextView per tag of the section, spanning the full grid row.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.comment.ForwardingCallback
import app.model.Recommend3
import com.airbnb.epoxy.EpoxyModel
import elritix.io.component.widget.FlowLayout

/**
 * A store section's tags in a row; a tap gives the tag's name.
 */
class TopTagsItem(val recommend: Recommend3) : EpoxyModel<FlowLayout>() {
    var tagClickListener: ((String) -> Unit)? = null

    /**
     * 0 because buildView creates the view in code; the view type then comes from getViewType.
     */
    override fun getDefaultLayout() = 0

    /**
     * Derived from the class name, so every TopTagsItem shares one view type and its views are
     * recycled among them.
     */
    override fun getViewType() = javaClass.name.hashCode()

    override fun buildView(parent: ViewGroup): View = FlowLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: FlowLayout) {
        // A recycled layout still holds the previous tags, so they are removed before adding.
        view.removeAllViews()
        recommend.tags.forEach { tag ->
            view.addView(TextView(view.context).apply {
                text = tag.name
                setPadding(24, 8, 24, 8)
            })
        }
        // Taps are routed through a ForwardingCallback given this model.
        view.onItemClickListener = ForwardingCallback(this)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
