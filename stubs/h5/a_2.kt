// Stand-in for the Google datatransport PriorityMapping: a stored priority value is the priority itself.
package h5

object a_2 {
    fun b(value: Int): Int = value
}
