// Stand-in for Firebase Messaging's TopicOperation: an operation ("S" subscribe, "U" unsubscribe) on a topic.
package com.google.firebase.messaging

class z_2(@JvmField val a: String, @JvmField val b: String) {
    @JvmField
    val c: String = "$a!$b"
}
