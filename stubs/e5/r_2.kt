// Stand-in for the Google datatransport SQLiteEventStore: its row-reading Function, event metadata and dropped-event counts, in memory.
package e5

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

class r_2 {
    private val dropped = HashMap<String, Long>()

    @JvmField
    val d = Clock()

    class Clock {
        fun a(): Long = System.currentTimeMillis()
    }

    fun k(count: Int, reason: LogEventDropped.Reason, logSource: String?) {
        synchronized(dropped) {
            val key = "$logSource/$reason"
            dropped[key] = (dropped[key] ?: 0L) + count
        }
    }

    interface a_2<T, U> {
        fun apply(t: T & Any): U
    }

    class b_2(@JvmField val a: String?, @JvmField val b: String?)

    companion object {
        @JvmField
        val p = "proto"
    }
}
