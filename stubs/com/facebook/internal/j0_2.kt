// Stand-in for the Facebook SDK's internal Validate: a batch must be non-empty and hold no nulls.
package com.facebook.internal

object j0_2 {
    fun e(items: Collection<*>) {
        require(items.isNotEmpty()) { "Container cannot be empty" }
        require(null !in items) { "Container cannot contain null values" }
    }
}
