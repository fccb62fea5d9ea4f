// Stand-in for the Facebook SDK's AppEventsLogger: its flush behaviours and the anonymous device id, kept locally.
package com.facebook.appevents

import android.content.Context
import java.util.UUID

class AppEventsLogger {
    enum class FlushBehavior { AUTO, EXPLICIT_ONLY }

    companion object {
        @JvmStatic
        fun getAnonymousAppDeviceGUID(context: Context): String {
            val prefs = context.getSharedPreferences("fb_app_events", Context.MODE_PRIVATE)
            return prefs.getString("anonymous_id", null)
                ?: ("XZ" + UUID.randomUUID()).also { prefs.edit().putString("anonymous_id", it).apply() }
        }
    }
}
