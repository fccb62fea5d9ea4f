// Stand-in for an AppsFlyer SDK internal: keeps the last remote-config result; nothing is sent.
package com.appsflyer.internal

class AFb1xSDK {
    @JvmField
    var last: AFe1xSDK? = null

    companion object {
        @JvmStatic
        fun b(owner: AFb1xSDK, sdk: AFe1xSDK) {
            owner.last = sdk
        }
    }
}
