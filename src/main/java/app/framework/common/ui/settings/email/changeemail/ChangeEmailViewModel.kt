/*
 * Loads the user once on creation and offers two calls: send a code to the new e-mail, then change
 * the e-mail with that code. Results go out on subjects and failures on errorResult.
 */
package app.framework.common.ui.settings.email.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import app.model.User
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import state.UiStateKind

/**
 * Moves the account to a new e-mail once the code sent there is given back.
 */
class ChangeEmailViewModel(
    private val authRepository: AuthDataRepository,
    private val userRepository: UserDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Starts at INPUT_EMAIL; this class never changes it.
     */
    val emailState = MutableLiveData<EmailState>(EmailState.INPUT_EMAIL)
    /**
     * A BehaviorSubject, so screens that subscribe after the load still get the user.
     */
    val user = BehaviorSubject.create<User>()
    /**
     * These are publish subjects, so only subscribers present at emission see their values.
     */
    val sendCodeResult = PublishSubject.create<String>()
    val verifyResult = PublishSubject.create<User>()
    val errorResult = PublishSubject.create<UiStateKind.Error>()

    init {
        // A failed load is ignored, and user stays without a value.
        disposables.add(userRepository.getUserInfo().subscribe(user::onNext) {})
    }

    fun sendEmailCode(email: String, codeType: String) {
        disposables.add(authRepository.sendEmailCode(email, codeType)
            .subscribe({ sendCodeResult.onNext(email) }, { errorResult.onNext(UiStateKind.Error(it)) }))
    }

    fun sendCode(email: String, codeType: String) = sendEmailCode(email, codeType)

    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        // The User returned by changeEmail is emitted as the verification result.
        disposables.add(userRepository.changeEmail(email, code)
            .subscribe(verifyResult::onNext) { errorResult.onNext(UiStateKind.Error(it)) })
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Always builds ChangeEmailViewModel, whatever class is asked for.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChangeEmailViewModel(RepositoryProvider.getAuthRepository(), RepositoryProvider.getUserRepository()) as T
    }
}
