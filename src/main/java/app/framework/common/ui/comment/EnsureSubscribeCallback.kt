package app.framework.common.ui.comment

/**
 * Hands a comment screen's subscribed value to its callback.
 */
object EnsureSubscribeCallback {
    fun invokeCallback(callback: (Any?) -> Unit, value: Any?) = callback(value)
}
