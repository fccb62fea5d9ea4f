package com.elritix.common.exception

/**
 * The body of an HTTP error response.
 */
data class ErrorModel(val code: Int, val message: String)
