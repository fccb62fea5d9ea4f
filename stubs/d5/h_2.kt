// Stand-in for the Google datatransport Uploader: its client-metrics store, whose reset clears the counts,
// and its event store, where j records the events that were sent (they leave the store).
package d5

class h_2 {
    @JvmField
    val i = Metrics()

    @JvmField
    val c = EventStore()

    class EventStore {
        @JvmField
        val pending = mutableListOf<Any?>()

        fun j(events: Iterable<Any?>) {
            pending.removeAll(events.toSet())
        }
    }

    class Metrics {
        @JvmField
        var dropped = 0L

        fun b() {
            dropped = 0L
        }
    }
}
