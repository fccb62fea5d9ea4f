// Stand-in for the Facebook SDK's internal Logger: writes to the Android log.
package com.facebook.internal

import android.util.Log
import com.facebook.LoggingBehavior

class z_2 {
    object a_2 {
        fun b(behavior: LoggingBehavior, tag: String, format: String, vararg args: Any?) {
            Log.d(tag, "$behavior " + String.format(format, *args))
        }
    }
}
