/*
 * Wraps a callback as an RxJava Consumer. Kind 0 goes through
 * EnsureSubscribeCallback.invokeCallback, and every other kind calls the callback directly.
 */
package app.framework.common.ui.comment

class SwitchingConsumer(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(arg0: Any?) {
        when (kind) {
            0 -> { EnsureSubscribeCallback.invokeCallback(callback, arg0) }
            1 -> { callback.invoke(arg0) }
            else -> { callback.invoke(arg0) }
        }
    }
}
