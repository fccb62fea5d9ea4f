package app.framework.common.ui.profile

/** The results the profile's repository calls report; the screen shows them as page states. */
object ProfileResult {
    val Success = PageState.Success

    fun Error(code: Int, desc: String) = PageState.Error(code, desc)
}
