// Stand-in for the Facebook SDK's GraphRequest: holds a Graph call's path and body, sends nothing.
package com.facebook

import org.json.JSONObject

class GraphRequest(val graphPath: String?, val graphObject: JSONObject?, val callback: Any?) {
    constructor(accessToken: Any?, graphPath: String?, parameters: Any?, httpMethod: HttpMethod?, callback: Any?) :
        this(graphPath, null, callback)

    // Sends nothing: there is no Graph API here.
    fun d() {}

    object c_2 {
        fun h(accessToken: Any?, graphPath: String?, graphObject: JSONObject?, callback: Any?): GraphRequest =
            GraphRequest(graphPath, graphObject, callback)
    }
}
