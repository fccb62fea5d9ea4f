// Stand-in for the Play services measurement SDK's internal flag supplier: one value.
package com.google.android.gms.measurement.internal

interface z2_2 {
    fun zza(): Any?
}
