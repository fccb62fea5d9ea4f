// Stand-in for the Google datatransport EventStore: there are no stored events, so clean-up removes none.
package e5

open class d_2 {
    fun cleanUp(): Int = 0
}
