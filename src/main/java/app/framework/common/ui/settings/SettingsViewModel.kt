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

class SettingsViewModel(systemLocalSource: SystemLocalSource, authDataRepository: AuthDataRepository) : ViewModel() {
    val userRepository: UserRepository
    val authRepository: AuthRepository

    /**
     * These subjects are for the screen to observe; nothing in this class emits on them.
     */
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

    class ViewModelFactory : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, but the isAssignableFrom test below guards it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only SettingsViewModel is built; any other class throws IllegalArgumentException.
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
