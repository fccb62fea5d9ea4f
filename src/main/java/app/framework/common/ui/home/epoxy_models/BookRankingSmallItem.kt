package app.framework.common.ui.home.epoxy_models

import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Recommend3

/**
 * A ranking section's small book cell, three a row; a tap gives the book, its section and its
 * sensor data.
 */
class BookRankingSmallItem : BookCellModel(3) {
    lateinit var recommend: Recommend3
    lateinit var sensorData: ItemSensorData
    var onBookClick: ((Book, Recommend3, ItemSensorData) -> Unit)? = null
}
