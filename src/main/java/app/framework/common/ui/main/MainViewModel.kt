package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.UserNotification
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

/**
 * Scoped to MainActivity: the guest session, the next launch's splash operation and the tabs'
 * red dots.
 */
class MainViewModel : ViewModel() {
    val userNotification: BehaviorSubject<UserNotification> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    /** A visitor without a session gets a guest one from a fresh UUID. */
    fun loginAsGuest() {
        if (RepositoryProvider.isLogin()) return
        disposables.add(
            RepositoryProvider.getUserRepository()
                .loginWithUuid(System.currentTimeMillis(), UUID.randomUUID().toString())
                .subscribe({}, Throwable::printStackTrace)
        )
    }

    /** Caches the first splash operation for the next launch, or drops the cached one. */
    fun requestSplashAct() {
        val acts = RepositoryProvider.getCategoryRepository()
        disposables.add(
            RepositoryProvider.getBenefitsRepository().requestSplashActOperation().subscribe({
                it.list.firstOrNull()?.let(acts::saveSplashAct) ?: acts.removeSplashAct()
            }, {})
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel() as T
    }
}
