/*
 * Wraps one User, and equality and copy go by that user alone.
 */
package app.model

data class LoginResult(val user: User)
