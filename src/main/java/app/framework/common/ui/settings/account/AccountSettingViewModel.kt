/*
 * Drives the account-binding settings screen by loading linked accounts and the user profile from
 * UserDataRepository and exposing them as Rx subjects the UI subscribes to. Bind and unbind
 * requests each report on their own UiState stream, and both finish in refreshBindAccounts, whose
 * flag picks which stream hears the reloaded list. Every subscription sits in one
 * CompositeDisposable that onCleared empties.
 */
package app.framework.common.ui.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository

import app.model.BindAccount
import app.model.User

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ra.UiState
import state.UiStateKind

class AccountSettingViewModel(
    private val repository: UserDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val bindResultSubject = PublishSubject.create<UiState<List<BindAccount>>>()
    var bindAccounts: List<BindAccount>? = emptyList()
    val unbindResultSubject = PublishSubject.create<UiState<String>>()
    val bindAccountsSubject = PublishSubject.create<List<BindAccount>>()
    /**
     * BehaviorSubject replays the latest user, so a screen that subscribes after the init load
     * still receives it.
     */
    val userInfoSubject = BehaviorSubject.create<User>()

    init {
        // The empty error handler means a failed first load emits nothing and leaves the cache at
        // emptyList.
        disposables.add(
            repository.getBindAccounts()
                .doOnSuccess {
                    bindAccounts = it.accounts
                    bindAccountsSubject.onNext(it.accounts)
                }
                .subscribe({}, {})
        )

        disposables.add(
            repository.observeUserInfo()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun bindAccount(account: String, pass: String) {
        // Loading comes first. A failure turns into an Error here, while completion reloads with
        // bind true, so this stream then gets Success or Error.
        bindResultSubject.onNext(UiState(UiStateKind.Loading, null))
        disposables.add(
            repository.bindAccount(account, pass)
                .doOnError {
                    bindResultSubject.onNext(UiState(UiStateKind.Error(it), null))
                }
                .doOnComplete { refreshBindAccounts(true) }
                .subscribe({}, {})
        )
    }

    /**
     * Reloads the bound accounts; when [bind] is set the result goes to the bind stream,
     * otherwise the cached list is updated and the unbind stream is notified.
     */
    fun refreshBindAccounts(bind: Boolean) {
        disposables.add(
            repository.getBindAccounts()
                .map { UiState(UiStateKind.Success, it.accounts) }
                .onErrorReturn { UiState(UiStateKind.Error(it), null) }
                .doOnSuccess {
                    if (bind) {
                        bindResultSubject.onNext(it)
                    } else {
                        bindAccounts = it.data
                        unbindResultSubject.onNext(UiState(UiStateKind.Success, ""))
                    }
                }
                .subscribe()
        )
    }

    fun unbindPlatform(platform: String) {
        // On success, the unbind branch of refreshBindAccounts runs. On failure,
        // UnbindAccountCallback puts an Error on unbindResultSubject.
        disposables.add(repository.unbindAccount(platform).subscribe({ refreshBindAccounts(false) }, UnbindAccountCallback(this)))
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only AccountSettingViewModel or a supertype passes this check; any other class
            // throws.
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return AccountSettingViewModel(RepositoryProvider.getUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
