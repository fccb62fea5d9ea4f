package app.framework.common.ui.settings.email.changeemail

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.framework.common.ui.settings.email.EmailState

/**
 * Shows the e-mail panel on INPUT_EMAIL and the code panel on VERIFY_CODE.
 */
class EmailStateObserver(private val fragment: ChangeEmailFragment) : Observer<EmailState> {
    override fun onChanged(state: EmailState?) {
        fragment.mInputEmailRoot.root.isVisible = state == EmailState.INPUT_EMAIL
        fragment.mVerifyCodeRoot.root.isVisible = state == EmailState.VERIFY_CODE
    }
}
