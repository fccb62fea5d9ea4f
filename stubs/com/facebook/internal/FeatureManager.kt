// Stand-in for the Facebook SDK's internal FeatureManager: without the SDK's server settings every feature is off.
package com.facebook.internal

object FeatureManager {
    enum class Feature { CrashShield, ThreadCheck }

    interface a_2 {
        fun d(initialized: Boolean)
    }

    interface Callback {
        fun onCompleted(enabled: Boolean)
    }

    fun c(feature: Feature): Boolean = false
}
