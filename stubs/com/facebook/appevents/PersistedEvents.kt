// Stand-in for the Facebook SDK's PersistedEvents: stored events by token and app id, in memory.
package com.facebook.appevents

class PersistedEvents(private val events: Map<AccessTokenAppIdPair, List<AppEvent>>) {
    fun entrySet(): Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>> = events.entries
}
