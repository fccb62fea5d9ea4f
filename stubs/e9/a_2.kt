// Stand-in for Crashlytics' breadcrumb handler.
package e9

interface a_2 {
    fun a(breadcrumb: String)
}
