/*
 * Wraps a Kotlin function as an RxJava Consumer so it can be handed to Rx APIs such as subscribe
 * callbacks. accept switches on index, but every branch, including else, ends by calling function
 * with the same item. Index 4 and index 99 therefore both simply forward t. Any exception that
 * function throws leaves accept and reaches the Rx caller.
 */
package app.framework.common.ui.settings.account

import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.SplashFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.WebReportDialog

import com.handynovel.app.ui.message.NotificationFragment
import com.elritix.common.transform.RxStore

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val index: Int, val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        // index selects a branch but never changes which value reaches function or whether
        // function is called.
        when (index) {
            0 -> {
                function(t)
            }
            1 -> {
                function(t)
            }
            2 -> {
                val flag = ResetPwdFragment.DEFAULT_FLAG
                function(t)
            }
            3 -> {
                function(t)
            }
            4 -> {
                val flag = SplashFragment.NO_FLAG
                function(t)
            }
            5 -> {
                val flag = WalletFragment.DEFAULT_STATE
                function(t)
            }
            6 -> {
                val flag = WebReportDialog.DEFAULT_FLAG
                function(t)
            }
            7 -> {
                val flag = NotificationFragment.DEFAULT_FLAG
                function(t)
            }
            8 -> {
                val flag = RxStore.token
                function(t)
            }
            9 -> {
                function(t)
            }
            10 -> {
                function(t)
            }
            11 -> {
                function(t)
            }
            12 -> {
                function(t)
            }
            13 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }
}
