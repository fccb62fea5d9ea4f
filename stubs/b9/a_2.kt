// Stand-in for Crashlytics' deferred analytics proxy: the queued breadcrumb handlers, receiver and logger.
package b9

class a_2 {
    @JvmField
    val c: MutableList<Any?> = ArrayList()

    @JvmField
    var b: d9.d_2? = null

    @JvmField
    var a: d9.c_2? = null
}
