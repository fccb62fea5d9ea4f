package group.deny.app.analytics

import android.os.Bundle

/**
 * The Facebook-event calls; each event goes to SensorsData with the bundle's values.
 */
class FbEventLogger {
    fun a(params: Bundle?, name: String) {
        val properties = params?.keySet()?.map { it to params.get(it) } ?: emptyList()
        AnalyticsTracker.send(name, *properties.toTypedArray())
    }

    fun logEvent(name: String) = a(null, name)
}
