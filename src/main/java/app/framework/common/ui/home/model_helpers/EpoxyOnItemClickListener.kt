package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.ItemSensorData

/**
 * Clicks from Epoxy items: type says what was clicked, data carries the item.
 */
interface EpoxyOnItemClickListener {
    fun onClick(type: Int, data: Any?, name: String?, sensorData: ItemSensorData?)
}
