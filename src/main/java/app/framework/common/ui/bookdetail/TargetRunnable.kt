/*
 * An RxJava Action that pokes one of several view models, or disposes a subscription, depending on
 * the type. The target is cast to the kind that the type expects and throws if it does not match.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.profile.ProfileViewModel
import app.framework.common.ui.search.hint.SearchHintViewModel
import app.framework.common.ui.settings.account.AccountSettingViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

class TargetRunnable(val target: Any, val type: Int) : Action {
    override fun run() {
        when (type) {
            // A fresh Any() serves as the payload, since only the emission itself signals the
            // refresh.
            1 -> {
                (target as ProfileViewModel)
                    .refreshSignal.onNext(Any())
            }
            2 -> {
                (target as SearchHintViewModel)
                    .repository.refresh()
            }
            3 -> {
                (target as AccountSettingViewModel)
                    .refreshBindAccounts(true)
            }
            0 -> {
                (target as BookDetailViewModel)
                    .completedSignal.onNext(true)
            }
            else -> {
                (target as Disposable)
                    .dispose()
            }
        }
    }
}
