/*
 * Wraps a single Boolean, exists, as an immutable value with generated equality.
 */
package app.model

data class EmailCheck(
    val exists:Boolean
)
