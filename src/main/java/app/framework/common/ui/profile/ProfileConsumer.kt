package app.framework.common.ui.profile

import qd.g_2

class ProfileConsumer<T>(private val action: (T) -> Unit) : g_2<T> {
	override fun accept(t: T) {
		// Touches ProfileFragment.INITIAL_VALUE, then always runs the action with the value
		// unchanged.
		ProfileFragment.INITIAL_VALUE
		action(t)
	}
}
