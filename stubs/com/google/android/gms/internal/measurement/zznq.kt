// Stand-in for the Play services measurement SDK's internal phenotype flag: off.
package com.google.android.gms.internal.measurement

object zznq {
    @JvmStatic
    fun zzj(): Boolean = false
}
