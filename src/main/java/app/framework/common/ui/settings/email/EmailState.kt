package app.framework.common.ui.settings.email

/**
 * The step an e-mail screen shows: the address, the code sent to it, then a new password. Not an
 * enum: screens match only the steps they show.
 */
abstract class EmailState {
    object INPUT_EMAIL : EmailState()
    object VERIFY_CODE : EmailState()
    object SET_PWD : EmailState()
}
