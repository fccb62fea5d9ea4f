/*
 * The signed-in user flows from the repository into userSubject. Nickname and avatar requests
 * enter private subjects and are turned into save Completables by flatMapCompletable, so later
 * requests do not wait for earlier ones. All three subscriptions start in init and end in
 * onCleared.
 */
package app.framework.common.ui.profile.nickname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.profile.PageState
import app.model.User
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File

/** The signed-in user, and the nickname and avatar saves with the page states they end in. */
class NickViewModel(val repository: UserDataRepository) : ViewModel() {
    /**
     * A BehaviorSubject, so a subscriber gets the latest user at once.
     */
    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    /**
     * A PublishSubject: states emitted while nobody subscribes are lost.
     */
    val pageStateSubject: PublishSubject<PageState> = PublishSubject.create()
    val avatarSubject: PublishSubject<Any> = PublishSubject.create()
    private val nickSubject = PublishSubject.create<String>()
    private val avatarFileSubject = PublishSubject.create<File>()
    private val disposables = CompositeDisposable()

    init {
        // The empty error handler keeps an error from observeUser from reaching userSubject, which
        // then just stops updating.
        disposables.addAll(
            repository.observeUser().subscribe(userSubject::onNext) {},
            nickSubject.flatMapCompletable { NickViewModelObserverUpdateNickDisposable1(this)(it) }.subscribe(),
            avatarFileSubject.flatMapCompletable { NickViewModelBindAvatarDisposable1(this)(it) }.subscribe()
        )
    }

    fun updateNick(nick: String) = nickSubject.onNext(nick)

    fun uploadAvatar(file: File) = avatarFileSubject.onNext(file)

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NickViewModel(RepositoryProvider.getUserRepository()) as T
    }
}
