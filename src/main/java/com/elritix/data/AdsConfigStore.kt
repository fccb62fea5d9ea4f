package com.elritix.data

// The names GetAdsConfigAction gives the core store's cache and network.
val CoreStore.cacheStore get() = cache

val CoreStore.remote get() = network
