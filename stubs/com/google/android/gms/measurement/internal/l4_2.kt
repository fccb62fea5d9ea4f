// Stand-in for the Play services measurement SDK's internal resource package lookup: the app's package.
package com.google.android.gms.measurement.internal

import android.content.Context

object l4_2 {
    @JvmStatic
    fun a(context: Context): String = context.packageName
}
