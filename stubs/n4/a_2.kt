// Stand-in for the Facebook SDK's internal ThreadCheckHandler: its enabled flag.
package n4

object a_2 {
    @JvmField
    var a = false
}
