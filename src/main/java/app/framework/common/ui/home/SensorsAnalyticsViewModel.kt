package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.app.analytics.AnalyticsTracker

/**
 * Operation (banner) exposures and clicks for SensorsData.
 */
class SensorsAnalyticsViewModel : ViewModel() {
    fun trackActOperation(
        type: String, id: String, position: String, first: Boolean, eventId: String, groupId: String
    ) = AnalyticsTracker.send(
        "act_operation", "type" to type, "id" to id, "position" to position, "is_first" to first,
        "event_id" to eventId, "group_id" to groupId
    )

    /** A click on an operation: where it sits, its id, the position clicked, its event and group. */
    fun reportClick(source_type: String, source: String, action: String, custom: Boolean, e_id: String, grid_id: String) =
        AnalyticsTracker.send(
            "act_operation_click", "source_type" to source_type, "source" to source, "action" to action,
            "custom" to custom, "event_id" to e_id, "group_id" to grid_id
        )

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SensorsAnalyticsViewModel() as T
    }
}
