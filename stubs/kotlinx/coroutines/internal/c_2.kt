// Stand-in for kotlinx-coroutines' internal ConcurrentLinkedListNode: the next link and its field updater.
package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class c_2 {
    @Volatile
    @JvmField
    var next: Any? = null

    companion object {
        @JvmField
        val c: AtomicReferenceFieldUpdater<c_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(c_2::class.java, Any::class.java, "next")
    }
}
