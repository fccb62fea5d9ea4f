// Stand-in for the Google datatransport SynchronizationGuard: only its critical-section callback.
package f5

interface a_2 {
    interface a_3<T> {
        fun a(): T
    }
}
