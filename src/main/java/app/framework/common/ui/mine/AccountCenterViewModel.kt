/*
 * Holds the Mine tab's state in Rx subjects: the user, banners, menus and share results. The
 * cached user is emitted at once. Each value pushed into userRequest fetches fresh user info, and
 * that info replaces the cached user. refresh loads the banners separately. Every subscription
 * sits in one composite, which is cleared in onCleared.
 */
package app.framework.common.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.ActOperationList
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ra.Resource

/**
 * The Mine tab's user (header, balances), banners, menus and share info.
 */
class AccountCenterViewModel(
    val userRepository: UserDataRepository,
    val shareRepository: ProfileDataRepository,
    private val actRepository: BenefitsDataRepository
) : ViewModel() {
    val user: BehaviorSubject<User> = BehaviorSubject.create()
    val actOperation: BehaviorSubject<ActOperationList> = BehaviorSubject.create()
    val motionMenu: BehaviorSubject<List<MotionMenu>> = BehaviorSubject.create()
    /**
     * Unlike the behavior subjects above, this subject replays nothing. Only subscribers present
     * when a share result is emitted receive it.
     */
    val shareInfo: PublishSubject<Resource<ShareInfo>> = PublishSubject.create()
    /** Each value reloads the user from the server. */
    val userRequest: PublishSubject<Int> = PublishSubject.create()
    val subscriptions = CompositeDisposable()
    var motionMenuDisposable: Disposable? = null

    init {
        // With no cached user, nothing is emitted until the first userRequest succeeds.
        RepositoryProvider.getUserInfo()?.let(user::onNext)
        // A failed fetch completes empty instead of raising an error, so one failure does not end
        // the userRequest stream for later requests.
        subscriptions.add(
            userRequest.flatMapMaybe { userRepository.fetchUserInfo().toMaybe().onErrorComplete() }
                .subscribe(user::onNext)
        )
    }

    /** The Mine banners (pop position 19). */
    fun refresh() {
        // Errors are ignored, so actOperation keeps its previous banners.
        subscriptions.add(actRepository.requestActOperation(19).subscribe(actOperation::onNext, {}))
    }

    override fun onCleared() {
        subscriptions.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountCenterViewModel(
            RepositoryProvider.getUserRepository(),
            RepositoryProvider.getProfileRepository(),
            RepositoryProvider.getBenefitsRepository()
        ) as T
    }
}
