// Stand-in for the Facebook SDK's SessionEventsState: the events of one session, kept in memory.
package com.facebook.appevents

import com.facebook.internal.AttributionIdentifiers

class SessionEventsState(val identifiers: AttributionIdentifiers, val anonymousAppDeviceGUID: String) {
    private val events = ArrayList<AppEvent>()

    val accumulatedEventCount: Int
        @Synchronized get() = events.size

    @Synchronized
    fun addEvent(event: AppEvent) {
        events.add(event)
    }
}
