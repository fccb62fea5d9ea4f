// Stand-in for the Play services measurement SDK's internal flag definitions: one flag, off.
package com.google.android.gms.measurement.internal

object b3_2 {
    @JvmField
    val a: Boolean = false
}
