// Stand-in for the Facebook SDK's internal AppEventQueue: counts queued events in memory; a flush drops them, nothing is sent.
package com.facebook.appevents

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

object f_2 {
    @JvmField
    val b = 100

    @JvmField
    val c = Events()

    @JvmField
    val d: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r -> Thread(r).apply { isDaemon = true } }

    @JvmField
    var e: ScheduledFuture<*>? = null

    @JvmField
    val f = Runnable {
        e = null
        // Flushes whatever the flush behaviour is, while the SDK's timer flush is skipped under
        // EXPLICIT_ONLY.
        d(FlushReason.TIMER)
    }

    fun d(reason: FlushReason) {
        synchronized(c) { c.lists.clear() }
    }

    class Events {
        val lists = HashMap<AccessTokenAppIdPair, EventList>()

        fun d(pair: AccessTokenAppIdPair): EventList? = lists.getOrPut(pair) { EventList() }

        fun c(): Int = lists.values.sumOf { it.events.size }
    }

    class EventList {
        val events = ArrayList<AppEvent>()

        fun a(event: AppEvent) {
            events.add(event)
        }
    }
}
