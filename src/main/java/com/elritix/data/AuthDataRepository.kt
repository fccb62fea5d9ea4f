package com.elritix.data

/**
 * Sign-in with outside accounts over the shared session.
 */
class AuthDataRepository(val store: CoreStore)
