/*
 * Runs each e-mail step as a repository call through run, which turns completion into a value on
 * that step's subject and any failure into an error on errorResult. The steps are sending a code,
 * verifying it, and a final bind or password set. Either final step emits its code type on
 * setPwdResult.
 */
package app.framework.common.ui.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import state.UiStateKind

/**
 * Binds an e-mail to the account, or sets a new password through a code sent to the e-mail.
 * Each step's success goes to its subject, every failure to errorResult.
 */
class BindEmailViewModel(
    private val authRepository: AuthDataRepository,
    private val userRepository: UserDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Starts at INPUT_EMAIL; nothing in this class changes it.
     */
    val state = MutableLiveData<EmailState>(EmailState.INPUT_EMAIL)
    /**
     * These behavior subjects keep their last value for late subscribers: the e-mail a code went
     * to, the last verified code, and the finishing code type.
     */
    val sendCodeResult = BehaviorSubject.create<String>()
    val verifyResult = BehaviorSubject.create<String>()
    val setPwdResult = BehaviorSubject.create<String>()
    /**
     * A publish subject, so errors reach only current subscribers.
     */
    val errorResult = PublishSubject.create<UiStateKind.Error>()

    /**
     * No scheduler is set, so the callbacks run on whatever thread the repository's Completable
     * finishes on.
     */
    private fun run(request: Completable, result: BehaviorSubject<String>, value: String) {
        disposables.add(request.subscribe({ result.onNext(value) }, { errorResult.onNext(UiStateKind.Error(it)) }))
    }

    fun sendBindEmailCode(email: String) = sendResetEmailCode(email, "bind")

    fun sendResetEmailCode(email: String, codeType: String) =
        run(authRepository.sendEmailCode(email, codeType), sendCodeResult, email)

    fun sendEmailCode(email: String, codeType: String) = sendResetEmailCode(email, codeType)

    /**
     * Both branches end in sendResetEmailCode; "bind" only reaches it by way of sendBindEmailCode.
     */
    fun sendCode(email: String, codeType: String) =
        if (codeType == "bind") sendBindEmailCode(email) else sendResetEmailCode(email, codeType)

    fun verifyEmailCode(email: String, codeType: String, code: String) =
        run(authRepository.verifyEmailCode(email, codeType, code), verifyResult, code)

    /**
     * The Single's element is dropped; only success or failure counts.
     */
    fun bindEmail(email: String, code: String, codeType: String) =
        run(userRepository.bindEmail(email, code).ignoreElement(), setPwdResult, codeType)

    fun setEmailPass(email: String, code: String, pass: String, codeType: String) =
        run(authRepository.resetPassword(email, code, pass, codeType), setPwdResult, codeType)

    /** Sets the account's new password with the code last verified (reset_pass). */
    fun reset(email: String, pass: String) = setEmailPass(email, verifyResult.value.orEmpty(), pass, "reset_pass")

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BindEmailViewModel(RepositoryProvider.getAuthRepository(), RepositoryProvider.getUserRepository()) as T
    }
}
