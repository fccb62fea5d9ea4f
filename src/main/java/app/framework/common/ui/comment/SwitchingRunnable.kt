/*
 * Runs one of three jobs, picked by kind, with two untyped arguments. Kind 0 shows a fold arrow
 * only when a text view's full text needs more lines than its fold line. Kind 1 records an app
 * event under its access token pair, then either flushes at once or schedules a delayed flush. Any
 * other kind hands a provider to a holder exactly once.
 */
package app.framework.common.ui.comment

import a9.s_2

import android.view.View
import android.widget.ImageView

import app.framework.common.ui.bookdetail.FolderTextView

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason

import java.util.concurrent.TimeUnit

class SwitchingRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    private fun provideValue() {
        val holder = first as s_2
        val provider = second as v9.b_2<*>
        // A holder whose b is no longer s_2.d has already received a provider, so a second call
        // throws.
        if (holder.b !== s_2.d) {
            throw IllegalStateException("provide() can be called only once.")
        }
        // Taking and clearing the pending handler and storing the provider happen in one locked
        // step. The handler itself is called outside the lock.
        val handler = synchronized(holder) {
            val pending = holder.a
            holder.a = null
            holder.b = provider
            pending
        }
        handler.b(provider)
    }

    override fun run() {
        when (kind) {
            0 -> {
                val arrow = first as ImageView
                val textView = second as FolderTextView
                val layout = textView.makeTextLayout(textView.fullText)
                // A null layout counts as 0 lines and hides the arrow; for example, 5 lines with
                // foldLine 3 shows it.
                arrow.visibility = if ((layout?.lineCount ?: 0) > textView.foldLine) View.VISIBLE else View.GONE
            }
            1 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                val appEvent = second as AppEvent
                if (!l4.a_2.b(com.facebook.appevents.f_2::class.java)) {
                    try {
                        val collection = com.facebook.appevents.f_2.c
                        synchronized(collection) {
                            collection.d(accessTokenAppId)?.a(appEvent)
                        }
                        // Unless flushing is explicit-only, passing the count threshold flushes
                        // now. Otherwise a flush is scheduled 15 seconds out, and only when none
                        // is already pending (e is null).
                        if (com.facebook.appevents.i_2.a_2.c() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
                            && com.facebook.appevents.f_2.c.c() > com.facebook.appevents.f_2.b) {
                            com.facebook.appevents.f_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.f_2.e == null) {
                            com.facebook.appevents.f_2.e = com.facebook.appevents.f_2.d.schedule(com.facebook.appevents.f_2.f,
                                15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        l4.a_2.a(com.facebook.appevents.f_2::class.java, e)
                    }
                }
            }
            else -> { provideValue() }
        }

    }
}
