// Stand-in for the Facebook SDK's internal Conversions API settings request: only its log tag.
package com.facebook.appevents.cloudbridge

object b_2 {
    @JvmField
    val b: Any = "CAPITransformerWebRequests"
}
