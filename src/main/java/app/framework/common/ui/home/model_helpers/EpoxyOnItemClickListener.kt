package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.ItemSensorData

/**
 * A list item's click: itemId says what was tapped, payload carries its data.
 */
interface EpoxyOnItemClickListener {
    fun onClick(itemId: Int, payload: Any?, msg: String?, data: ItemSensorData?)
}
