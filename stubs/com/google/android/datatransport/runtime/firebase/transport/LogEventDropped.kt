// Stand-in for the Google datatransport LogEventDropped: only its drop reasons.
package com.google.android.datatransport.runtime.firebase.transport

class LogEventDropped {
    enum class Reason { REASON_UNKNOWN, MAX_RETRIES_REACHED }
}
