/*
 * Packs several unrelated callback interfaces into one class. The constructor's type value is read
 * only by apply, where it selects the conversion to run; every other override ignores it. The
 * overrides keep no state and cover parsing, data mapping, device info, feature start-up, request
 * signing and layout.
 */
package callbacks

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import android.view.View
import androidx.activity.u_2
import androidx.core.splashscreen.c_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.DispatchFunction
import app.framework.common.ui.bookdetail.DetailController
import com.airbnb.epoxy.EpoxyModel
import com.facebook.internal.FeatureManager
import crashguard.CrashGuard
import digest.Hasher
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import app.model.Message
import features.FeatureActivator
import group.deny.goodbook.common.config.AppConfig
import items.ItemSource
import kotlinx.coroutines.d0_2
import mapping.MapFunction
import reportjson.ReportJsonParser
import state.UiStateKind as Kind
import state.UiState
import store.EventStore
import transform.Transform
import versions.VersionComponent
import java.io.IOException

class ResultDispatcher(@JvmField val type: Int) : OnApplyWindowInsetsListener, Transform, EpoxyModel.SpanSizeOverrideCallback, MapFunction,
    SingleOnSubscribe<Any?>, FeatureManager.Callback, EventStore.QueryFunction, VersionComponent.Extractor,
    ReportJsonParser.ElementParser {

    /**
     * Reads one JSON object holding filename and contents keys in any order and skips unknown
     * keys; contents is Base64 text decoded with NO_WRAP. A missing key is reported only after the
     * whole object has been consumed.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        reader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "filename" -> {
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // missing collects the absent key names. For example, an object with only filename gives
        // "Missing required properties: contents".
        var missing = if (filename == null) " filename" else ""
        if (contents == null) {
            missing += " contents"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return com.google.firebase.crashlytics.internal.model.f_2(filename, contents)
    }

    /**
     * type chooses the conversion, and any type not listed, such as 2, 7 or 10, falls to the
     * cursor branch.
     */
    override fun apply(o: Any?): Any? {
        when (type) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<ItemSource.Entry>?
                return list?.map { it.toValue() }
            }
            // Five type values share one mapping of a Throwable into an error UiState with null
            // data.
            3, 5, 6, 8, 9 -> {
                val e = o as Throwable
                val code = u_2.a(e, "it", e)
                val desc = c_2.d(e, "desc")
                return UiState(Kind.Error(code, desc), null)
            }
            4 -> {
                val e = o as Throwable
                // d0_2.R is called twice on the same throwable, once per field.
                return Message(d0_2.R(e).code, d0_2.R(e).desc)
            }
            11 -> {
                // Selects each transport context that has at least one event; distinct collapses a
                // context with many events to a single row. EventStore.withCursor with
                // DispatchFunction(11) turns the rows into a list.
                val database = o as SQLiteDatabase
                return EventStore.withCursor(
                        database.rawQuery(
                                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                arrayOf<String>()
                        ),
                        DispatchFunction(11)
                ) as List<*>
            }
            else -> {
                val cursor = o as Cursor
                // Reads the first column of the next row only, and an empty cursor yields null
                // instead of a number.
                return if (cursor.moveToNext()) cursor.getLong(0) else null
            }
        }
    }

    /**
     * The minSdkVersion field exists only from API 24, so older devices and a null applicationInfo
     * both give an empty string.
     */
    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString() else ""
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return DetailController.spanSize(spanCount, position, itemCount)
    }

    /**
     * Acts only when the feature is reported enabled and CrashGuard does not flag
     * FeatureActivator. Any throwable from start is handed to CrashGuard instead of propagating.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (!CrashGuard.isCrashing(FeatureActivator::class.java)) {
                try {
                    // The flag is set before start() so it already reads true while start runs.
                    FeatureActivator.enabled.set(true)
                    FeatureActivator.start()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(FeatureActivator::class.java, e)
                }
            }
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // The same millisecond value is hashed and emitted, so the timestamp and signature in the
        // pair always match.
        val currentTimeMillis = System.currentTimeMillis()
        // Request signature: hash of app key, salt and timestamp
        val sign = Hasher.hash(AppConfig.appKey + "SIGN_SALT_PLACEHOLDER" + currentTimeMillis)
        // Emits (timestamp, signature). If Hasher.hash throws, RxJava reports it as the Single's
        // error.
        emitter.onSuccess(Pair(currentTimeMillis, sign))
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // view must be a DrawerLayout. The flag is true only for a positive top inset, so a 0 px
        // top inset passes false.
        val layout = view as DrawerLayout
        val hasTopInset = insets.systemWindowInsets.top > 0
        // Skip drawing only when there is neither a top inset nor a background
        layout.setChildInsets(insets.toWindowInsets(), hasTopInset)
        // Returns a copy with the system window insets consumed, so they are not applied again
        // further down.
        return insets.consumeSystemWindowInsets()
    }
}
