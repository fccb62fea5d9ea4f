/*
 * Keeps profile state in Rx subjects and, during construction, starts five subscriptions whose
 * disposables all go into one CompositeDisposable that onCleared clears. The user, history and
 * action streams from the repository each pass through a doOnNext handler built around this view
 * model. Nickname strings from updateNickname and files pushed to avatarSubject are flat-mapped
 * into Completables. Many getters return the same subject under a second name, so message,
 * resultSubject and pageStateSubject are one object.
 */
package app.framework.common.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailFunction
import app.framework.common.ui.comment.SwitchingFunction
import app.framework.common.ui.payment.ActionFunctionHandler

import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository

import app.model.User
import app.model.UserVipOwner

import hc.AuthRepository
import hc.UserRepository2

import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.File

class ProfileViewModel(
    userRepository: UserDataRepository,
    authRepository: AuthDataRepository
) : ViewModel() {

    /**
     * Kept under the interface types, so code here sees only what UserRepository2 and
     * AuthRepository declare.
     */
    val userRepository: UserRepository2 = userRepository
    val authRepository: AuthRepository = authRepository
    val userRequests: BehaviorSubject<Any> = BehaviorSubject.create()
    val actionRequests: BehaviorSubject<Any> = BehaviorSubject.create()
    /**
     * Collects every subscription from init and updateUserInfo so that onCleared can stop them
     * together.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val nickSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * PublishSubject fields do not replay to late subscribers. The BehaviorSubject fields hand
     * each new subscriber their latest value.
     */
    val pageStateSubject: PublishSubject<PageState> = PublishSubject.create()
    val historySubject: BehaviorSubject<List<User?>> = BehaviorSubject.create()
    val vipOwnerSubject: BehaviorSubject<UserVipOwner> = BehaviorSubject.create()
    val avatarSubject: BehaviorSubject<File> = BehaviorSubject.create()
    val commandSubject: PublishSubject<Any> = PublishSubject.create()

    init {
        // The work happens in doOnNext; the bare subscribe() only starts the stream.
        disposables.add(
            userRepository.observeUser().doOnNext(
                FunctionConsumer(1, RequestUserDisposable1(this))
            ).subscribe()
        )

        // flatMapCompletable runs the inner Completables concurrently, so two nicknames sent in
        // quick succession can be updating at once.
        disposables.add(
            nickSubject.flatMapCompletable(
                BookDetailFunction(11, ObserverUpdateNickDisposable1(this))
            ).subscribe()
        )

        disposables.add(
            userRepository.observeHistoryUser().doOnNext(
                ActionFunctionHandler(8, ObserverHistoryUserDisposable1(this))
            ).subscribe()
        )

        // Kind 2 falls to the else branch of FunctionConsumer, so the handler is called directly,
        // as with kind 1.
        disposables.add(
            userRepository.observeAction().doOnNext(
                FunctionConsumer(2, RequestActionDisposable1(this))
            ).subscribe()
        )

        disposables.add(
            avatarSubject.flatMapCompletable(
                SwitchingFunction(4, BindAvatarDisposable1(this)) as io.reactivex.functions.Function<File, CompletableSource>
            ).subscribe()
        )
    }

    /**
     * clear() disposes every held subscription but leaves the container usable.
     */
    override fun onCleared() {
        disposables.clear()
    }

    val repository get() = userRepository
    val resultSubject get() = pageStateSubject
    /**
     * Returns vipOwnerSubject, so it emits UserVipOwner values and is the same object as vipInfo.
     */
    val actionSubject get() = vipOwnerSubject
    val loginSubject: PublishSubject<Any> = PublishSubject.create()
    val logOutSubject: PublishSubject<Any> = PublishSubject.create()

    // The names the profile screen reads.
    val avatarFile get() = avatarSubject
    val nicknameSubject get() = nickSubject
    val user get() = userSubject
    val userHistory get() = historySubject
    val vipInfo get() = vipOwnerSubject
    val message get() = pageStateSubject
    val logoutCompleted: BehaviorSubject<Unit> = BehaviorSubject.create()
    val avatarUploading: BehaviorSubject<Unit> = BehaviorSubject.create()
    val avatarUploaded: PublishSubject<Any> = PublishSubject.create()
    /** An upload is done: the profile screen reads the user again. */
    val refreshSignal get() = avatarUploaded

    /**
     * Invoking the subscriber yields a Disposable, and each call adds another one.
     */
    fun updateUserInfo() {
        disposables.add(UpdateUserInfoSubscriber(this)())
    }

    fun updateNickname(nick: String) = nickSubject.onNext(nick)

    class Factory : ViewModelProvider.Factory by ProfileViewModelFactory()

    class ProfileViewModelFactory : ViewModelProvider.Factory {
        // isAssignableFrom accepts ProfileViewModel or any of its supertypes, so asking for
        // ViewModel::class.java also builds a ProfileViewModel; any other class throws.
        override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
            if (isAssignableFrom(ProfileViewModel::class.java))
                ProfileViewModel(
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getAuthRepository()
                ) as T
            else throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
