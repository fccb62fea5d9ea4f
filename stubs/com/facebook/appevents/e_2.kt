// Stand-in for the Facebook SDK's internal app-events start-up task: there is no SDK to start, so it does nothing.
package com.facebook.appevents

class e_2(private val kind: Int) : Runnable {
    override fun run() {}
}
