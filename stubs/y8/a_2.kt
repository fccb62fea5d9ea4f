// Stand-in for Firebase's AnalyticsConnector: there is no analytics, so no listener is registered.
package y8

class a_2 {
    fun b(origin: String, listener: b9.b_2): Any? = null
}
