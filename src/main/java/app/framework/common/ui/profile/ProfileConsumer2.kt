package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

/**
 * Depending on [kind], forwards the item to a function held in [target]
 * or dismisses the loading dialog of the [ProfileFragment] held in [target].
 */
class ProfileConsumer2(private val target: Any, private val kind: Int) : Consumer<Any?> {
    /**
     * Kinds 0 and 1 need target to be a one-argument function. Any other kind needs a
     * ProfileFragment, and a mismatch throws ClassCastException.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> BindAvatarDisposable1.consume(target as (t: Any?) -> Any?, t)
            1 -> (target as (t: Any?) -> Any?)(t)
            else -> (target as ProfileFragment).loadingDialog.value.dismiss()
        }
    }
}
