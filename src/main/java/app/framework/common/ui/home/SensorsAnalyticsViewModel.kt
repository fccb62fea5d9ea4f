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

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SensorsAnalyticsViewModel() as T
    }
}
