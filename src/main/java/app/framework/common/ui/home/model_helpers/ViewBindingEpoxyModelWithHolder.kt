package app.framework.common.ui.home.model_helpers

import android.view.View
import android.view.ViewParent
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * An Epoxy model over the view binding of its layout; subclasses bind the layout's views.
 */
abstract class ViewBindingEpoxyModelWithHolder : EpoxyModelWithHolder<ViewBindingEpoxyModelWithHolder.Holder>() {

    abstract fun bind(binding: ViewBinding)

    /** The binding of a view inflated from getDefaultLayout(). */
    abstract fun bindView(view: View): ViewBinding

    override fun bind(holder: Holder) = bind(holder.binding)

    override fun createNewHolder(parent: ViewParent) = Holder(::bindView)

    class Holder(private val create: (View) -> ViewBinding) : EpoxyHolder() {
        lateinit var binding: ViewBinding

        override fun bindView(itemView: View) {
            binding = create(itemView)
        }
    }
}
