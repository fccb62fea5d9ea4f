// Stand-in for kotlinx-coroutines' internal Segment: its id, whether it is removed, and its removal.
package kotlinx.coroutines.internal

abstract class q_2(@JvmField val e: Long) : c_2() {
    abstract fun c(): Boolean

    abstract fun d()
}
