// Stand-in for the Facebook SDK's internal Utility: no data-processing restriction, web-URI check, non-empty bundle put.
package com.facebook.internal

import android.net.Uri
import android.os.Bundle

object i0_2 {
    fun x(): Boolean = false

    fun A(uri: Uri?): Boolean =
        uri != null && (uri.scheme.equals("http", true) || uri.scheme.equals("https", true))

    fun H(bundle: Bundle, key: String, value: String?) {
        if (!value.isNullOrEmpty()) bundle.putString(key, value)
    }
}
