package app.framework.common

import android.os.Looper

import androidx.activity.u_2

import app.model.Pagination

import state.UiState
import state.UiStateKind

/**
 * Only d and apply branch on selector. The other overrides ignore it.
 */
class MultiModeInitializer(@JvmField val selector: Int)
    :
    io.reactivex.functions.Function<Any?, Any?>,
    androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
{
    override fun apply(t: Any): Any? {
        when (selector) {
            0 -> {
                t as io.reactivex.Scheduler
                val mainLooper = Looper.getMainLooper() ?: throw NullPointerException("looper == null")
                return io.reactivex.android.schedulers.AndroidSchedulers.from(mainLooper, true)
            }
            1 -> {
                t as Throwable
                // The failure becomes an empty page: no items, 0 and -1 for the numeric fields,
                // and an empty string.
                return Pagination(emptyList<Any>(), 0, -1, "")
            }
            2 -> {
                val it = t as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return UiState<Any>(UiStateKind.Error(code, desc), null)
            }
            3 -> {
                val it = t as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return UiState<Any>(UiStateKind.Error(code, desc), null)
            }
            4 -> {
                val it = t as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return UiState<Any>(UiStateKind.Error(code, desc), null)
            }
            5 -> {
                val it = t as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return UiState<Any>(UiStateKind.Error(code, desc), null)
            }

            else -> throw IllegalArgumentException("selector $selector")
        }
    }

    override fun shouldKeepOnScreen(): Boolean {
        val keep = SdkManager.splashState.value
        // A null splash state counts as true.
        return keep ?: true
    }
}
