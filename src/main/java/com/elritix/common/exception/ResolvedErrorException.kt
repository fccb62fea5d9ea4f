package com.elritix.common.exception

/**
 * An error with the server's (or a local, negative) code and its description.
 */
class ResolvedErrorException(
    val code: Int,
    val desc: String,
    val statusCode: Int = 0,
    cause: Throwable? = null
) : RuntimeException(desc, cause)
