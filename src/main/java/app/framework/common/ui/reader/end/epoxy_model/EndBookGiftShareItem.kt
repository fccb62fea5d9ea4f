/*
 * Epoxy model with three share buttons that all report to one listener, each passing an Int for
 * its target.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import androidx.viewbinding.ViewBinding

import databinding.EndBookGiftShareItemBinding

abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder() {

    /**
     * Codes: facebook 0, whatsapp 1, twitter 2. The default does nothing, so clicks before a
     * listener is set have no effect.
     */
    var listener: (Int) -> Unit = {} // share type

    override fun bind(binding: ViewBinding) {
        with(binding as EndBookGiftShareItemBinding) {
            this.facebook.setOnClickListener { listener?.invoke(0) }

            this.whatsapp.setOnClickListener { listener?.invoke(1) }

            this.twitter.setOnClickListener { listener?.invoke(2) }
        }
    }
}
