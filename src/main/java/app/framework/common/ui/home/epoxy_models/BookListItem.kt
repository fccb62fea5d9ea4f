/*
 * Shows a section's book as a full-width row on the store-book layout, finding its name and author
 * views by id instead of through a view binding. The getters expose the book, the section and the
 * sensor data it was built with, and a tap is handled by a listener object that is given this
 * model.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.widget.TextView
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Recommend3
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R

/**
 * A section's book in a full-width row; a tap gives the book, its section, the section's place and
 * the sensor data.
 */
class BookListItem(
    private val book: Book,
    private val recommend: Recommend3,
    private val sensorData: ItemSensorData
) : EpoxyModel<View>() {
    var itemClickListener: ((Book, Recommend3, Int, ItemSensorData) -> Unit)? = null

    fun getBook() = book

    fun getRecommend() = recommend

    fun getSensorData() = sensorData

    override fun getDefaultLayout() = R.layout.item_store_book

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.book_name).text = book.name
        view.findViewById<TextView>(R.id.book_author).text = book.authorName
        // The tap handling lives in ActivityCenterClickListener, which receives this model.
        view.setOnClickListener(ActivityCenterClickListener(this, 8))
    }

    /**
     * Always returns every span, so the row fills the grid's width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
