// Stand-in for kotlinx-coroutines' internal Symbol: a named marker compared by identity.
package w2

class b0_2(@JvmField val a: String) {
    override fun toString(): String = "<$a>"
}
