package app.framework.common.ui.profile

sealed class PageState {
    object Success : PageState()

    class Error(val code: Int, val desc: String) : PageState()
}

val app.model.User.userId get() = id

// The subjects' factories under the names the view model calls.
fun <T> BehaviorSubject(): io.reactivex.subjects.BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject.create()

fun <T> PublishSubject(): io.reactivex.subjects.PublishSubject<T> = io.reactivex.subjects.PublishSubject.create()
