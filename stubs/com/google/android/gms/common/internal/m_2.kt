// Stand-in for Play services' internal Preconditions: the not-null argument check.
package com.google.android.gms.common.internal

object m_2 {
    @JvmStatic
    fun <T> h(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
