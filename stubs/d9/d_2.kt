// Stand-in for Crashlytics' breadcrumb analytics-event receiver: the breadcrumb handler it passes events to.
package d9

class d_2 {
    @JvmField
    var c: e9.a_2? = null
}
