// Stand-in for the Google datatransport SQLiteEventStore: only its row-reading Function interface.
package e5

class r_2 {
    interface a_2<T, U> {
        fun apply(t: T & Any): U
    }
}
