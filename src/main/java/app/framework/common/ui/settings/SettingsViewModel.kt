/*
 * Carries out the logout and language-change settings actions and reports their outcomes on
 * BehaviorSubjects. loginState carries the guest sign-in that follows logout, events carries a
 * saved language tag and messages carries a failure. Because these are BehaviorSubjects, a view
 * that subscribes later still gets the latest value. Every subscription is kept in disposables and
 * cleared in onCleared.
 */
package app.framework.common.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import app.model.LoginResult

import com.elritix.data.AuthDataRepository
import com.elritix.data.SystemLocalSource

import account.AuthRepository
import account.UserRepository

import state.UiState
import state.UiStateKind

class SettingsViewModel(systemLocalSource: SystemLocalSource, authDataRepository: AuthDataRepository) : ViewModel() {
    val userRepository: UserRepository
    val authRepository: AuthRepository

    val loginState = io.reactivex.subjects.BehaviorSubject.create<UiState<LoginResult>>()

    val messages = io.reactivex.subjects.BehaviorSubject.create<String>()

    val events = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val disposables = io.reactivex.disposables.CompositeDisposable()


    init {
        userRepository = systemLocalSource
        authRepository = authDataRepository
    }


    override fun onCleared() {
        disposables.clear()
    }

    /** Ends the session, then signs in as a new guest; loginState reports the guest or the error. */
    fun logout() {
        val users = RepositoryProvider.getUserRepository()
        // defer builds the guest login only after logout completes, so the timestamp and UUID are
        // taken at that moment. If logout fails, no guest login runs and the error reaches
        // loginState.
        disposables.add(users.logout()
            .andThen(io.reactivex.Single.defer { users.loginWithUuid(System.currentTimeMillis(), java.util.UUID.randomUUID().toString()) })
            .subscribe({ loginState.onNext(UiState(UiStateKind.Success, LoginResult(it))) },
                { loginState.onNext(UiState(UiStateKind.Error(it), null)) }))
    }

    /** Saves the language here and on the server; the screens take it when they are made again. */
    fun setLanguage(tag: String) {
        // The locale, cached tag and network language change before the server call and stay
        // changed even if that call fails.
        RepositoryProvider.userLocale = java.util.Locale.forLanguageTag(tag)
        RepositoryProvider.store.cache.putString("system:lang", tag)
        com.elritix.common.network.NetworkSettings.language = tag
        disposables.add(RepositoryProvider.getProfileRepository().setUserLang(tag)
            .subscribe({ events.onNext(tag) }, { messages.onNext(kotlinx.coroutines.d0_2.R(it).desc) }))
    }

    /**
     * Supplies the repositories from RepositoryProvider; a requested class that SettingsViewModel
     * cannot be assigned to throws IllegalArgumentException.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                return SettingsViewModel(
                    RepositoryProvider.provideOrderRepository(),
                    RepositoryProvider.provideAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
