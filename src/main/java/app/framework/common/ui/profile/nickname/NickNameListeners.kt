package app.framework.common.ui.profile.nickname

import android.view.View
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.Consumer

class NickNameNavigationListener(private val fragment: NickNameFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.requireActivity().onBackPressed()
}

/** Only a nickname with text goes on to be saved. */
object NickNameEnsureListenerDisposable3 : (Any?) -> Boolean {
    override fun invoke(nick: Any?) = (nick as String).isNotBlank()
}

/** Saves the nickname through the screen's view model. */
class NickNameEnsureListenerDisposable4(private val fragment: NickNameFragment) : (Any?) -> Unit {
    override fun invoke(nick: Any?) {
        ViewModelProvider(fragment, NickViewModel.Factory()).get(NickViewModel::class.java).updateNick(nick as String)
    }
}

class NickNameErrorConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
