/*
 * A failed uuid login emits the same plain loginSubject signal that a successful one does.
 */
package app.framework.common.ui.profile

class LoginWithUuidErrorHandler(private val viewModel: ProfileViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.loginSubject.onNext(Any())
    }
}
