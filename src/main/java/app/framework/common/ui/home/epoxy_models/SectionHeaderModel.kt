/*
 * Binds a section title into the section-header layout and always spans the whole grid row.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.lemonovel.app.R
import databinding.ItemSectionHeaderBinding

/**
 * A section's title; "more" shows only with a moreClickListener.
 */
class SectionHeaderModel : ViewBindingEpoxyModelWithHolder() {
    var title = ""
    var moreClickListener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_section_header

    override fun bindView(view: View): ViewBinding = ItemSectionHeaderBinding.bind(view)

    override fun bind(binding: ViewBinding) {
        with(binding as ItemSectionHeaderBinding) {
            sectionTitle.text = title
            // Checked on every bind, so a model without a listener hides "more" even in a recycled
            // view that showed it before.
            sectionMore.visibility = if (moreClickListener == null) View.GONE else View.VISIBLE
            // The lambda reads the listener at tap time; when it is null the button is hidden and
            // a tap does nothing.
            sectionMore.setOnClickListener { moreClickListener?.invoke() }
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
