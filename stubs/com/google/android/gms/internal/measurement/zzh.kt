// Stand-in for the Play services measurement SDK's internal argument check: an operation needs enough parameters.
package com.google.android.gms.internal.measurement

object zzh {
    @JvmStatic
    fun zzh(name: String, index: Int, list: List<*>) {
        require(list.size >= index) { "$name operation requires at least $index parameters" }
    }
}
