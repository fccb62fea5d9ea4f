// Stand-in for an AppsFlyer SDK internal: the remote-config update listener.
package com.appsflyer.internal

interface AFe1ySDK {
    fun onRemoteConfigUpdateFinished(sdk: AFe1xSDK)
}
