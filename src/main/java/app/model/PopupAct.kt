/*
 * Carries a popup activity's display data; the generated equals compares its FloatArray fields by
 * reference, not contents.
 */
package app.model

data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val displayTime: Long
)
