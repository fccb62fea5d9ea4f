/*
 * An Epoxy row for a recommended book that shows its name and author in the shared entry layout. A
 * tap goes to ActivityCenterClickListener with this model and kind 3. The getters expose the book,
 * section and sensor data the model was built with.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.widget.TextView
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.DetailController
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Recommend3
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R

/**
 * A book the detail page recommends, from a store section; a tap gives the book, its section and
 * its sensor data.
 */
class DetailRecommendBookItem(
    private val book: Book,
    private val recommend: Recommend3,
    private val sensorData: ItemSensorData
) : EpoxyModel<View>() {
    /**
     * Null until set.
     */
    var itemClickListener: ((Book, Recommend3, ItemSensorData) -> Unit)? = null

    fun getBook() = book

    fun getRecommend() = recommend

    fun getSensorData() = sensorData

    override fun getDefaultLayout() = R.layout.detail_entry_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.detail_entry_title).text = book.name
        view.findViewById<TextView>(R.id.detail_entry_info).text = book.authorName
        // A new listener is made on each bind and holds this model.
        view.setOnClickListener(ActivityCenterClickListener(this, 3))
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) =
        DetailController.spanSizeOverride(totalSpanCount, position, itemCount)
}
