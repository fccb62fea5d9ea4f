package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lemonovel.backend.BackendServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The app's host under Robolectric, a user's hand: starts the backend stand-in, launches the app from
 * its launcher intent, follows the activities it starts and finishes, and takes steps (tap a view by
 * id name, type into a field, back, wait), describing the screen after each.
 */
class AppHost {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()

    fun launch(): AppHost {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        settle()
        return this
    }

    private fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0) ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.activityInfo.name) as Class<out Activity>
        stack.lastOrNull()?.pause()?.stop()
        stack += Robolectric.buildActivity(cls, intent.setClassName(app, cls.name)).setup()
    }

    /** Runs the main looper, starts what was started and drops what finished. */
    fun settle(ms: Long = 0): AppHost {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (it == 0) ms else 0))
            val next = shadowOf(app).nextStartedActivity
            when {
                next != null -> start(next)
                stack.isNotEmpty() && stack.last().get().isFinishing -> {
                    stack.removeAt(stack.size - 1).pause().stop().destroy()
                    stack.lastOrNull()?.start()?.resume()
                }
                else -> return this
            }
        }
        return this
    }

    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id $idName" }
        return visibleViews(activity.window.decorView).firstOrNull { it.id == id }
            ?: error("no visible view $idName on ${activity.javaClass.simpleName}")
    }

    /** Taps come at least 350 ms apart, as a hand's do: the app drops a second tap within 300 ms (throttleFirst). */
    private var lastTap = 0L

    private fun pace() {
        Thread.sleep((lastTap + 350 - System.currentTimeMillis()).coerceAtLeast(0))
        lastTap = System.currentTimeMillis()
    }

    fun tap(idName: String) = apply { view(idName).also { pace() }.performClick(); settle() }

    fun tapText(text: String) = apply {
        pace()
        visibleViews(activity.window.decorView).first { it is TextView && it.text.toString() == text }
            .let { v -> generateSequence(v) { it.parent as? View }.first { it.isClickable }.performClick() }
        settle()
    }

    fun type(idName: String, text: String) = apply { (view(idName) as EditText).setText(text); settle() }

    fun back() = apply { activity.onBackPressed(); settle() }

    fun wait(ms: Long) = settle(ms)

    /** Runs the app until [check] holds; after 30 s it fails with what was awaited and the screen. */
    fun until(what: String, check: AppHost.() -> Boolean) = apply {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what: ${describe()}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            settle(20)
        }
    }

    fun texts(): List<String> = visibleViews(activity.window.decorView)
        .filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }

    fun fragments(): List<Fragment> {
        val fa = activity as? FragmentActivity ?: return emptyList()
        fun walk(f: List<Fragment>): List<Fragment> =
            f.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return walk(fa.supportFragmentManager.fragments)
    }

    fun describe(): String = "activity: ${activity.javaClass.name}\n" +
        "fragments: ${fragments().joinToString { it.javaClass.simpleName }}\n" +
        "texts: ${texts().joinToString(" | ")}"

    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun visibleViews(v: View): List<View> {
        if (!v.isShown) return emptyList()
        return listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visibleViews(g.getChildAt(it)) } } ?: emptyList())
    }

    companion object {
        private var port = 0

        /** Runs the main looper until [check] holds, for tests without a launched app; fails after 30 s. */
        fun until(what: String, check: () -> Boolean) {
            val end = System.currentTimeMillis() + 30_000
            while (!check()) {
                assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }

        /**
         * Starts the backend stand-in on a free port and points the app's base URL setting at it; a rerun
         * in the same JVM takes the same port again, since the app keeps the address it was given.
         */
        fun startBackend(): BackendServer = BackendServer.start(port).also {
            port = java.net.URI(it.baseUrl).port
            System.setProperty("lemonovel.base_url", it.baseUrl)
        }
    }
}
