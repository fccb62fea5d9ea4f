/*
 * Error handler for unbindPlatform that reports a failed unbind as an Error state on the model's
 * unbind stream.
 */
package app.framework.common.ui.settings.account

import ra.UiState
import state.UiStateKind

class UnbindAccountCallback(private val model: AccountSettingViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        model.unbindResultSubject.onNext(UiState(UiStateKind.Error(t), null))
    }
}
