/*
 * Drives social login and exposes its state as Rx subjects. loading is toggled around each
 * request, loginResults carries a success with the platform, and errorEvents receives failures
 * through SocialLoginErrorHandler. Recent users stream into historyUsers from construction onward.
 * All subscriptions are held in one CompositeDisposable, which onCleared clears.
 */
package app.framework.common.ui.login

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import app.model.Message
import app.model.User
import state.UiState
import state.UiStateKind

class SocialLoginViewModel : ViewModel() {

  val repository by lazy {
    RepositoryProvider.getAuthRepository()
  }
  private val disposables = CompositeDisposable()

  val loginResults = PublishSubject.create<UiState<Pair<Boolean, String>>>()
  /**
   * Most recently used users
   */
  val historyUsers = BehaviorSubject.create<List<User>>()
  val errorEvents = PublishSubject.create<Message>()
  /**
   * BehaviorSubject replays the last loading flag to new subscribers and starts with no value.
   */
  val loading = BehaviorSubject.create<Boolean>()

  init {
    val userRepository = lazy { RepositoryProvider.getUserRepository() }

    val disposable = userRepository.value.getHistoryUsers()
        .doOnNext { historyUsers.onNext(it) }
        .subscribe()
    disposables.add(disposable)
  }

  /**
   * Logs in with an outside account's token; the result carries the platform.
   */
  fun login(platform: String, token: String) {
    loading.onNext(true)
    // doFinally clears loading whether the login succeeds, fails or is disposed.
    disposables.add(repository.loginWithSocial(platform, token)
        .doFinally { loading.onNext(false) }
        .subscribe({ loginResults.onNext(UiState(UiStateKind.Success, Pair(true, platform))) }, SocialLoginErrorHandler(this)))
  }

  override fun onCleared() {
    disposables.clear()
  }
}
