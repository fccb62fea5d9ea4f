/*
 * Passes the same key and factory straight to RxStore.createFlowable.
 */
package com.elritix.common.transform

object FlowableCache {
    fun <T : Any> create(key: String, factory: () -> T?) = RxStore.createFlowable(key, factory)
}
