// Stand-in for the Facebook SDK's internal AppEventsLoggerImpl: the flush behaviour, automatic.
package com.facebook.appevents

class i_2 {
    object a_2 {
        fun c(): AppEventsLogger.FlushBehavior = AppEventsLogger.FlushBehavior.AUTO
    }
}
