// Stand-in for the Facebook SDK's AttributionIdentifiers: there are no advertising ids here, so none are found.
package com.facebook.internal

import android.content.Context

class AttributionIdentifiers {
    companion object {
        @JvmStatic
        fun getAttributionIdentifiers(context: Context): AttributionIdentifiers? = null
    }
}
