// Stand-in for the Facebook SDK's internal Utility: no data-processing restriction, web-URI check.
package com.facebook.internal

import android.net.Uri

object i0_2 {
    fun x(): Boolean = false

    fun A(uri: Uri?): Boolean =
        uri != null && (uri.scheme.equals("http", true) || uri.scheme.equals("https", true))
}
