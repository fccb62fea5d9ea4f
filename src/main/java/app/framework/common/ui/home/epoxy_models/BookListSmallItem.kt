package app.framework.common.ui.home.epoxy_models

import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Recommend3

/**
 * A book row of a section's list, one a row; a tap gives the book, its section, the section's
 * place and the sensor data.
 */
class BookListSmallItem : BookCellModel(1) {
    lateinit var recommend: Recommend3
    lateinit var sensorData: ItemSensorData
    var listener: ((Book, Recommend3, Int, ItemSensorData) -> Unit)? = null
}
