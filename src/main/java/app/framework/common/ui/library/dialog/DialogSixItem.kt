/*
 * Binds one recommended Book into the item_store_book layout for an Epoxy list, showing its name
 * and author. book must be set before binding. Whoever builds the model fills recommend,
 * sensorData and listener, which the class comment ties to the tap. The root's click handler is
 * created with this model, so it can reach those fields.
 */
package app.framework.common.ui.library.dialog

import android.view.View
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.Book
import app.model.Recommend3
import com.lemonovel.app.R
import databinding.ItemStoreBookBinding

/**
 * A book of the recommend dialog (user action six); a tap gives the view, the book, its recommend and its sensor data.
 */
class DialogSixItem : ViewBindingEpoxyModelWithHolder() {
    lateinit var book: Book
    var recommend: Recommend3? = null
    var sensorData: ItemSensorData? = null
    var listener: ((View, Book, Recommend3?, ItemSensorData?) -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_store_book

    override fun bindView(view: View): ViewBinding = ItemStoreBookBinding.bind(view)

    override fun bind(binding: ViewBinding) {
        with(binding as ItemStoreBookBinding) {
            bookName.text = book.name
            bookAuthor.text = book.authorName
            root.setOnClickListener(DetailClickListener(this@DialogSixItem, 7))
        }
    }
}
