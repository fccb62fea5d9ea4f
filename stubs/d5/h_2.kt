// Stand-in for the Google datatransport Uploader: its client-metrics store, whose reset clears the counts.
package d5

class h_2 {
    @JvmField
    val i = Metrics()

    class Metrics {
        @JvmField
        var dropped = 0L

        fun b() {
            dropped = 0L
        }
    }
}
