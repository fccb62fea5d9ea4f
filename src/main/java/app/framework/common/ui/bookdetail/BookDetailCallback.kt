/*
 * Bundles several callback roles in one object, and the constructor's type picks which behaviour
 * runs. As an RxJava Function it turns an error into an error UiState, produces a signed
 * timestamp, or joins cursor blobs. It also picks Epoxy span rules, labels the device form factor
 * and requests cloudbridge settings. The immutable type is its only state, and each apply branch
 * casts its input, so a mismatched input throws ClassCastException.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.util.JsonReader
import app.framework.common.ui.home.HomeController
import com.airbnb.epoxy.EpoxyModel
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import group.deny.goodbook.common.config.AppConfig
import kotlin.Pair
import org.json.JSONException
import io.reactivex.functions.Function
import state.UiState
import state.UiStateKind
import util.DataConverters

class BookDetailCallback(val type: Int) : Function<Any?, Any?>, EpoxyModel.SpanSizeOverrideCallback,
    ca.f_2.a_2<Context>, e5.r_2.a_2<Any?, Any?>, h9.a_2.a_3<Any?>, FeatureManager.Callback {
    override fun apply(t: Any): Any? {
        return when (type) {
            6, 5, 7, 8, 3, 4, 0, 10, 11, 12 -> {
                // The error branches expect a Throwable, and the resulting state carries no data,
                // only the error kind built from it.
                val e = t as Throwable
                val code = androidx.activity.u_2.a(e, "it", e)
                val desc = androidx.core.splashscreen.c_2.d(e, "desc")
                UiState<Any>(UiStateKind.Error(code, desc), null)
            }
            9 -> {
                // Signs the current timestamp.
                val currentTimeMillis = System.currentTimeMillis()
                // The digested timestamp is the same value returned in the pair, so the time and
                // its signature always match.
                val sign = DataConverters.digest(AppConfig.appKey + "YOUR_SIGN_SALT" + currentTimeMillis)
                Pair(currentTimeMillis, sign)
            }
            else -> (t as Cursor).run {
                // Joins the blob chunks of all rows into one array.
                val list = mutableListOf<ByteArray>()
                // Two passes: the first collects the chunks and sums their sizes, and the second
                // copies them. Chunks of 3 and 5 bytes give an 8-byte array, with the second chunk
                // copied at offset 3. An empty cursor yields an empty array, and reading starts
                // from the cursor's current position.
                var totalSize = 0
                while (moveToNext()) {
                    val bytes = getBlob(0)
                    totalSize += bytes.size
                    list.add(bytes)
                }
                ByteArray(totalSize).apply {
                    var offset = 0
                    list.forEach {
                        System.arraycopy(it, 0, this, offset, it.size)
                        offset += it.size
                    }
                }
            }
        }
    }

    override fun b(context: Context): String {
        val version = Build.VERSION.SDK_INT
        val mgr = context.packageManager
        val type = when {
            mgr.hasSystemFeature("android.hardware.type.television") -> "tv"
            mgr.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            mgr.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            // FEATURE_EMBEDDED exists only from API 26, so older devices skip that check. The
            // first matching feature wins, and a device with none of them gets an empty string.
            version >= 26 && mgr.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
            else -> ""
        }

        return type
    }

    /**
     * Type 1 uses the detail screen's span rules; every other type uses the home screen's.
     */
    override fun getSpanSize(i: Int, t: Int, u: Int): Int {
        return when (type) {
            1 -> {
                DetailController.spanSizeOverride(i, t, u)
            }
            else -> {
                HomeController.spanSizeOverride(i, t, u)
            }
        }
    }

    override fun a(reader: JsonReader): Any? {
        return h9.a_2.b(reader)
    }

    override fun onCompleted(enabled: Boolean) {
        // Nothing is requested when the feature is reported disabled.
        if (enabled) {
            val tag = com.facebook.appevents.cloudbridge.b_2.b
            try {
                val callback = com.facebook.appevents.cloudbridge.a_2()
                val request = GraphRequest(
                    null,
                    "/cloudbridge_settings" + u3.l_2.b(),
                    null,
                    HttpMethod.GET,
                    callback
                )
                com.facebook.internal.z_2.a_2.b(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                // The request is logged before it is issued. Only a JSONException is caught and
                // logged with its stack trace; other exceptions propagate.
                request.d()
            } catch (e: JSONException) {
                com.facebook.internal.z_2.a_2.b(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    e.stackTraceToString()
                )
            }
        }
    }
}
