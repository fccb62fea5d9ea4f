/*
 * Any logout failure still emits a plain signal on logOutSubject, and the error itself is dropped.
 */
package app.framework.common.ui.profile

class LogOutErrorHandler(private val viewModel: ProfileViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.logOutSubject.onNext(Any())
    }
}
