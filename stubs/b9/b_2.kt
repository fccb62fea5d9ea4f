// Stand-in for Crashlytics' analytics-connector listener: the receiver and logger it forwards to.
package b9

class b_2 {
    @JvmField
    var b: d9.d_2? = null

    @JvmField
    var a: d9.c_2? = null
}
