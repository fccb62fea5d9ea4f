/*
 * Bundles several callbacks behind one class, and its selector picks the behaviour in d and apply.
 * In d, selector 7 sets a static flag and 8 submits a task to the shared executor. Any other value
 * installs a process-wide uncaught exception handler and, when CrashShield is on, uploads the
 * stored instrument reports as one batch of graph requests. apply turns stream values into a
 * scheduler, an empty Pagination, error UiStates or a list built from cursor rows. The other
 * overrides ignore the selector: one serializes a web photo to JSON, one keeps the splash visible
 * until state allows, and one returns a fixed continuation result.
 */
package app.framework.common

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.Base64

import androidx.activity.u_2

import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.h0_2
import com.facebook.internal.i0_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.j0_2
import com.facebook.share.model.SharePhoto

import java.io.File
import java.util.ArrayList

import app.model.Pagination

import org.json.JSONException
import org.json.JSONObject

import state.UiState
import state.UiStateKind

import u3.z_2

class MultiModeInitializer(@JvmField val selector: Int)
    :
    io.reactivex.functions.Function<Any?, Any?>,
    androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition,
    FeatureManager.a_2,
    com.facebook.share.internal.b_2.a_2,
    e5.r_2.a_2<Any?, Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?>
{
    /**
     * Every branch acts only when initialized is true; false does nothing for any selector.
     */
    override fun d(initialized: Boolean) {
        when (selector) {
            7 -> {
                if (initialized) {
                    u3.l_2.n = true
                }
            }
            8 -> {
                if (initialized) {
                    // The task is submitted only when l4.a_2.b returns false for v3.a_2. A
                    // Throwable that escapes the inner Exception catch, such as an Error, is
                    // handed with that class to l4.a_2.a.
                    if (!l4.a_2.b(v3.a_2::class.java)) {
                        try {
                            try {
                                u3.l_2.c().execute(com.facebook.appevents.e_2(1))
                            } catch (e: Exception) {
                                // Scheduling failures are ignored.
                            }
                        } catch (e: Throwable) {
                            l4.a_2.a(v3.a_2::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (initialized) {
                    // Locking on k4.b_2.b makes the check and the installation of the handler one
                    // step, so concurrent calls install only one wrapper.
                    synchronized(k4.b_2.b) {
                        if (z_2.b()) {
                            k4.b_2.a_2.a()
                        }
                        // The null check limits installation to the first call; later calls keep
                        // the existing wrapper.
                        if (k4.b_2.c == null) {
                            // The previous default handler is captured before replacement and
                            // given to the wrapper.
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = k4.b_2(defaultHandler)
                            k4.b_2.c = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.c(FeatureManager.Feature.CrashShield)) {
                        kotlin.reflect.o_2.e = true
                        if (z_2.b() && !i0_2.x()) {
                            val reportDir: File? = k8.d_2.e()
                            // A missing report directory and a null result from listFiles both
                            // give an empty array, so the loop simply does nothing.
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(h0_2(1)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val data = InstrumentData(file)
                                // Only reports for which data.b() is true are added to the batch.
                                if (data.b()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", data.toString())
                                        // The path is the value of u3.l_2.b() followed by
                                        // /instruments, so a value x gives x/instruments.
                                        val path = String.format("%s/instruments", u3.l_2.b())
                                        requests.add(GraphRequest.c_2.h(null, path, json, i4.a_2(data, 0)))
                                    } catch (e: JSONException) {
                                        // Reports that can't be serialized are skipped.
                                    }
                                }
                            }
                            // An empty list sends nothing, so no empty batch is built.
                            if (!requests.isEmpty()) {
                                val batch = u3.p_2(requests)
                                j0_2.e(batch)
                                // The batch runs on the executor from u3.l_2.c(), the same one
                                // selector 8 uses, not on the calling thread.
                                u3.o_2(batch).executeOnExecutor(u3.l_2.c())
                            }
                        }
                        // Set whenever CrashShield is enabled, even if nothing was uploaded or the
                        // upload condition was false.
                        l4.a_2.b = true
                    }
                    if (FeatureManager.c(FeatureManager.Feature.ThreadCheck)) {
                        // Loading the thread-check handler class is all that is needed here.
                        n4.a_2.a
                    }
                }
            }
        }
    }

    override fun apply(t: Any): Any? {
        when (selector) {
            0 -> {
                // The cast only checks the type; the incoming scheduler is discarded and replaced
                // with a main-looper scheduler that uses asynchronous messages.
                t as io.reactivex.Scheduler
                val mainLooper = Looper.getMainLooper() ?: throw NullPointerException("looper == null")
                return io.reactivex.android.schedulers.AndroidSchedulers.from(mainLooper, true)
            }
            1 -> {
                t as Throwable
                // Any error becomes a Pagination with an empty item list and fixed remaining
                // arguments, instead of letting the error propagate.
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

            else -> {
                // Every selector from 6 upward, and any negative one, treats the input as a
                // Cursor.
                val it = t as Cursor

                val contexts = ArrayList<x4.s_2>()
                // moveToNext starts from the cursor's current position, so rows already passed are
                // skipped. An empty cursor gives an empty list, and the cursor is not closed here.
                while (it.moveToNext()) {
                    val builder = x4.s_2.a()
                    // Columns 1 to 3 are read by index and column 0 is never read, so the query's
                    // column order must match.
                    builder.b(it.getString(1))
                    builder.c(h5.a_2.b(it.getInt(2)))

                    // A null column 3 leaves the field null. Otherwise the text is Base64-decoded
                    // with default flags, and malformed text throws IllegalArgumentException.
                    builder.b = it.getString(3)?.let { v -> Base64.decode(v, Base64.DEFAULT) }
                    contexts.add(builder.a())
                }
                return contexts
            }
        }
    }

    override fun a(photo: SharePhoto): JSONObject {
        val uri = photo.e
        // A uri rejected by i0_2.A throws before any JSON is built.
        if (!i0_2.A(uri)) {
            throw FacebookException("Only web images may be used in OG objects shared via the web dialog")
        } else {
            val imageJSON = JSONObject()
            try {
                // The result holds a single url key containing the uri's string form.
                imageJSON.put("url", uri.toString())
                return imageJSON
            } catch (e: JSONException) {
                // JSON errors are rethrown as FacebookException with the original as cause, so
                // callers deal with one exception type.
                throw FacebookException("Unable to attach images", e)
            }
        }
    }

    override fun shouldKeepOnScreen(): Boolean {
        val keep = SdkManager.splashState.value
        // A null state keeps the splash visible; only an explicit false lets it go.
        return keep ?: true
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        // Returns -1 whatever the task's outcome, without reading its result or exception.
        return -1
    }
}
