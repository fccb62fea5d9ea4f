/*
 * Publishes each email-code login failure on EmailLoginViewModel's errorEvents as a Message built
 * from d0_2.R's code and desc.
 */
package app.framework.common.ui.login.email

import kotlinx.coroutines.d0_2
import app.model.Message

internal class EmailCodeLoginErrorHandler(private val viewModel: EmailLoginViewModel) :
    (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    viewModel.errorEvents.onNext(
        Message(d0_2.R(throwable).code, d0_2.R(throwable).desc)
    )
  }
}
