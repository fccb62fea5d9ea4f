/*
 * Implements several unrelated callback interfaces in one class, and only apply uses the selector.
 * In apply, selector 0 yields a main-looper scheduler, 5 turns an error into an empty list, and
 * every other value turns a Throwable into an error UiState with null data. The other overrides
 * work the same for any selector: span sizes come from PaymentController, a flag callback sets a
 * static flag, and screen-view analytics events are filtered by url.
 */
package app.framework.common

import android.os.Looper
import android.util.JsonReader

import androidx.activity.u_2

import app.framework.common.ui.payment.PaymentController

import com.facebook.internal.FeatureManager
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack

import java.util.concurrent.Callable

import org.json.JSONObject

import state.UiState
import state.UiStateKind

class MultiModeCallback(@JvmField val selector: Int)
    :
    io.reactivex.functions.Function<Any?, Any?>,
    com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback,
    FeatureManager.a_2,
    h9.a_2.a_3<Any?>,
    SensorsDataTrackEventCallBack
{
    override fun apply(t: Any): Any? {
        when (selector) {
            0 -> {
                // The cast only checks the type; a wrong type throws ClassCastException, and the
                // callable itself is never run.
                t as Callable<*>
                val mainLooper = Looper.getMainLooper() ?: throw NullPointerException("looper == null")
                // The true flag makes RxAndroid post asynchronous messages, so the work is not
                // held back by synchronization barriers.
                return io.reactivex.android.schedulers.AndroidSchedulers.from(mainLooper, true)
            }
            1 -> {
                val it = t as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return UiState<Any>(UiStateKind.Error(code, desc), null)
            }
            2 -> {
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
                t as Throwable
                // Selector 5 drops the error and yields an empty list instead of an error state.
                return emptyList<Any>()
            }
            else -> {
                val it = t as Throwable
                val code = u_2.a(it, "it", it)
                val desc = androidx.core.splashscreen.c_2.d(it, "desc")
                return UiState<Any>(UiStateKind.Error(code, desc), null)
            }
        }
    }

    override fun getSpanSize(current: Int, price: Int, discount: Int): Int {
        return PaymentController.itemSpanSize(
            current,
            price,
            discount
        )
    }

    override fun d(enabled: Boolean) {
        // Only true sets the flag; false leaves it as it was, so it is never reset here.
        if (enabled) {
            u3.l_2.m = true
        }
    }

    override fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean {
        var track = true
        // Only screen-view events are filtered; every other event name returns true.
        if (eventName == "\$AppViewScreen") {
            val url = eventProperties.optString("\$url")
            // Screen views without a usable url are not reported.
            if (url.length == 0 || url.contains(".")) {
                track = false
            }
        }
        return track
    }

    override fun a(reader: JsonReader): Any? {
        return h9.a_2.a(reader)
    }
}
