/*
 * Reads ProfileFragment.INITIAL_VALUE and then passes each value unchanged to the wrapped
 * callback.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer

class ProfileConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
	override fun accept(t: T) {
		ProfileFragment.INITIAL_VALUE
		action(t)
	}
}
