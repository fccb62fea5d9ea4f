/*
 * Adapters that give untyped (Any?) -> Any? callers a typed call. Each builds a new inner function
 * object on the view model per call and casts its argument, so a value of the wrong type throws
 * ClassCastException. The consume helpers call a function and drop its result.
 */
package app.framework.common.ui.profile

import app.model.User
import app.model.UserVipOwner
import java.io.File

class RequestUserDisposable1(private val viewModel: ProfileViewModel) : (Any?) -> Any? {
    override fun invoke(t: Any?) = RequestUserDisposable(viewModel)(t as User)
}

class ObserverUpdateNickDisposable1(private val viewModel: ProfileViewModel) : (Any?) -> Any? {
    override fun invoke(t: Any?) = ObserverUpdateNickDisposable(viewModel)(t as String)

    companion object {
        fun consume(function: (Any?) -> Any?, t: Any?) {
            function(t)
        }
    }
}

class ObserverHistoryUserDisposable1(private val viewModel: ProfileViewModel) : (Any?) -> Any? {
    /**
     * The cast checks only that the value is a List; elements are unchecked until read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?) = ObserverHistoryUserDisposable(viewModel)(t as List<User?>)
}

class RequestActionDisposable1(private val viewModel: ProfileViewModel) : (Any?) -> Any? {
    override fun invoke(t: Any?) = RequestActionDisposable(viewModel)(t as UserVipOwner)
}

/** Shows the loading dialog, then uploads the cropped file. */
class BindAvatarDisposable1(private val viewModel: ProfileViewModel) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        viewModel.avatarUploading.onNext(Unit)
        return BindAvatarDisposable(viewModel)(t as File)
    }

    companion object {
        fun consume(function: (Any?) -> Any?, t: Any?) {
            function(t)
        }
    }
}
