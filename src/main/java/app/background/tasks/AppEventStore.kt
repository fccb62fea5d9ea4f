/*
 * Keeps a SessionEventsState for each AccessTokenAppIdPair in a HashMap, creating states on demand
 * and filling them from persisted events. Every public method is synchronized on the instance, so
 * restore, lookup and counting never interleave. Only the no-argument constructor puts a map in
 * stateMap. The other constructors store a WorkDatabase, ad view or cache client, which tasks such
 * as IdAllocationTask and MaintenanceTask later read back.
 */
package app.background.tasks

import androidx.work.impl.WorkDatabase
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.internal.AttributionIdentifiers
import com.google.android.gms.ads.nativead.NativeAdView
import com.elritix.data.commentcache.CacheClient
import sdk.SdkContext
import java.util.HashMap

class AppEventStore {
    /**
     * Holds whatever the chosen constructor stored; the map methods cast it to HashMap and throw
     * ClassCastException when it holds anything else.
     */
    val stateMap: Any

    constructor() {
        this.stateMap = HashMap<AccessTokenAppIdPair, SessionEventsState>()
    }

    constructor(workDatabase: WorkDatabase) {
        this.stateMap = workDatabase
    }

    constructor(adView: NativeAdView) {
        this.stateMap = adView
    }

    constructor(cacheClient: CacheClient) {
        this.stateMap = cacheClient
    }

    @Synchronized
    fun restoreEvents(events: PersistedEvents?) {
        // Null input is a no-op; when getOrCreateState yields null for a key, that key's events
        // are dropped rather than kept.
        if (events == null) {
            return
        }
        for ((key, value) in events.entrySet()) {
            val state = getOrCreateState(key)
            if (state != null) {
                for (event: AppEvent in value) {
                    state.addEvent(event)
                }
            }
        }
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? =
        (stateMap as HashMap<AccessTokenAppIdPair, SessionEventsState>)[accessTokenAppIdPair]

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        for (state in (stateMap as HashMap<AccessTokenAppIdPair, SessionEventsState>).values) {
            count += state.accumulatedEventCount
        }
        return count
    }

    @Synchronized
    fun getOrCreateState(pair: AccessTokenAppIdPair): SessionEventsState? {
        val map = stateMap as HashMap<AccessTokenAppIdPair, SessionEventsState>
        var state = map[pair]
        // A new state needs attribution identifiers for the application context; when those are
        // null nothing is stored, so a later call tries again.
        if (state == null) {
            val context = SdkContext.getApplicationContext()
            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            if (identifiers != null) {
                state = SessionEventsState(identifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context))
            }
        }
        if (state == null) {
            return null
        }
        // For a state that already existed, this just puts the same entry back.
        map[pair] = state
        return state
    }

    @Synchronized
    fun getPairs(): Set<AccessTokenAppIdPair> =
        (stateMap as HashMap<AccessTokenAppIdPair, SessionEventsState>).keys
}
