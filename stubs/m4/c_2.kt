// Stand-in for the Facebook SDK's internal error-report upload callback: nothing is sent, so it is never called.
package m4

class c_2(private val reports: List<a_2>)
