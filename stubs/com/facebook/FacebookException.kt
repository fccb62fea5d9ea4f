// Stand-in for the Facebook SDK's FacebookException: a plain runtime exception.
package com.facebook

open class FacebookException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
