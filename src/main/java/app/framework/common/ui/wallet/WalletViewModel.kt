/*
 * Turns repository streams into subjects that the wallet screen reads. User info goes into
 * userSubject and history users go into historySubject; both are BehaviorSubjects that replay
 * their latest value to each new subscriber. Balance refresh requests pushed to
 * balanceActionSubject run the session's refreshBalance. Every subscription is started in init and
 * disposed in onCleared.
 */
package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import app.model.User
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class WalletViewModel(repository: UserDataRepository) : ViewModel() {

    val repository: UserDataRepository = repository

    private val disposables = CompositeDisposable()
    val userSubject = BehaviorSubject.create<User>()

    val balanceActionSubject = PublishSubject.create<Int>()

    val historySubject = BehaviorSubject.create<List<User>>()

    override fun onCleared() {
        disposables.clear()
    }

    init {
        disposables.add(repository.getUserInfo().doOnNext {
            userSubject.onNext(it)
        }.subscribe())

        disposables.add(balanceActionSubject.ofType(Int::class.javaObjectType)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapCompletable { Completable.fromAction(this.repository.session::refreshBalance) }
            .subscribe())

        disposables.add(repository.getHistoryUsers()
            .doOnNext { historySubject.onNext(it) }.subscribe())
    }

    class Factory : ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                return WalletViewModel(RepositoryProvider.getUserRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

}
