package com.elritix.data

/**
 * The store's channel pages over the shared session.
 */
class StoreDataRepository(val session: CoreStore)
