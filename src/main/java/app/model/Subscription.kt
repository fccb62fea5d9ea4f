/*
 * Unlock state: a whole-book flag, a limitTime value and the chapter ids.
 */
package app.model

data class Subscription(val allSubscribed: Boolean, val limitTime: Long, val chapterIds: List<Int>)
