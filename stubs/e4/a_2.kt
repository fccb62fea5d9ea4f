// Stand-in for the Facebook SDK's internal event-deactivation manager: its enabled flag and a loader that loads nothing.
package e4

object a_2 {
    @JvmField
    var b = false

    object a {
        fun b() {}
    }
}
