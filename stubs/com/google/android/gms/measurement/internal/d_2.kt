// Stand-in for the Play services measurement SDK's internal config lookup: a value by key and name.
package com.google.android.gms.measurement.internal

interface d_2 {
    fun c(key: String?, value: String?): String?
}
