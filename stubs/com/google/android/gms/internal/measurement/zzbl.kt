// Stand-in for the Play services measurement SDK's internal operation-kind enum: only its names.
package com.google.android.gms.internal.measurement

enum class zzbl
