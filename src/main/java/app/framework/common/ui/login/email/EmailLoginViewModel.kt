/*
 * Runs the two steps of the e-mail login against the auth repository and reports each one on its
 * own subject. sendVerifyCode emits the address on codeSent, and login emits the User on
 * loginResults. Each step's error handler is given this view model and feeds errorEvents.
 * Subscriptions live until onCleared.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import app.model.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Logs in with a code sent to an e-mail; failures of either step go to errorEvents.
 */
class EmailLoginViewModel : ViewModel() {
    private val repository = RepositoryProvider.getAuthRepository()
    private val disposables = CompositeDisposable()

    val codeSent = PublishSubject.create<String>()
    val loginResults = PublishSubject.create<User>()
    val errorEvents = PublishSubject.create<Message>()

    fun sendVerifyCode(email: String) {
        // codeSent carries back the address the code went to.
        disposables.add(repository.sendEmailCode(email, "login").subscribe({ codeSent.onNext(email) }, SendLoginEmailCodeErrorHandler(this)))
    }

    fun login(email: String, code: String) {
        disposables.add(repository.loginWithEmailCode(email, code).subscribe(loginResults::onNext, EmailCodeLoginErrorHandler(this)))
    }

    override fun onCleared() {
        // clear ends any request still running when the view model is dropped.
        disposables.clear()
    }
}
