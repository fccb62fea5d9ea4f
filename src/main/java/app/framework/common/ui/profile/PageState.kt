/*
 * Profile outcomes, success or coded error, plus a userId alias.
 */
package app.framework.common.ui.profile

sealed class PageState {
    object Success : PageState()

    class Error(val code: Int, val desc: String) : PageState()
}

val app.model.User.userId get() = id
