// Stand-in for kotlinx-coroutines' internal Empty job state: only whether it is active.
package kotlinx.coroutines

class s0_2(@JvmField val a: Boolean)
