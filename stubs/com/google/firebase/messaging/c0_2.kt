// Stand-in for Firebase Messaging's TopicsSubscriber: queues topic operations in memory and completes them; nothing is sent.
package com.google.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource

class c0_2 {
    @JvmField
    val h = Store()

    private val pending = ArrayList<Pair<z_2, TaskCompletionSource<Void>>>()

    class Store {
        @JvmField
        val b = Queue()
    }

    class Queue {
        val items = ArrayList<String>()

        fun a(item: String): Boolean = items.add(item)
    }

    fun a(operation: z_2, completion: TaskCompletionSource<Void>) {
        synchronized(pending) { pending.add(operation to completion) }
    }

    /**
     * Completes all pending at once; the library stops at the first failed server call.
     */
    fun g() {
        val done = synchronized(pending) { pending.toList().also { pending.clear() } }
        for ((operation, completion) in done) {
            synchronized(h) { h.b.items.remove(operation.c) }
            completion.trySetResult(null)
        }
    }
}
