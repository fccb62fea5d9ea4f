// Stand-in for kotlinx-coroutines' internal IncompleteStateBox: the state it wraps.
package kotlinx.coroutines

class b1_2(@JvmField val a: Any?)
