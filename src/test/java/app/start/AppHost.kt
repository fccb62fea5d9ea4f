package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.lemonovel.backend.BackendServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The app's host under Robolectric, a user's hand: starts the backend stand-in, launches the app from
 * its launcher intent, follows the activities it starts and finishes, and takes steps (tap a view by
 * id name, type into a field, pick a toolbar's menu item, back, wait), describing the screen after each:
 * every window of the resumed activity (its dialogs, sheets and popups), the topmost first.
 */
class AppHost {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()

    /** Every activity has finished: the app closed. */
    val closed: Boolean get() = stack.isEmpty()

    /** What the last step did that the screen does not show (a tap on a disabled view); read once. */
    var note: String? = null

    /** Toasts shown by the last description. */
    private var toasts = ShadowToast.shownToastCount()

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
        return visibleViews().firstOrNull { it.id == id }
            ?: error("no visible view $idName on ${activity.javaClass.simpleName}")
    }

    /** The resumed activity's windows, the topmost first: the root views WindowManagerGlobal holds from its decor view on. */
    fun windows(): List<View> {
        val decor = activity.window.decorView
        @Suppress("UNCHECKED_CAST")
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        return roots.drop(roots.indexOf(decor).coerceAtLeast(0)).filter { it === decor || it.isShown }.reversed()
    }

    /** Taps come at least 350 ms apart, as a hand's do: the app drops a second tap within 300 ms (throttleFirst). */
    private var lastTap = 0L

    private fun pace() {
        Thread.sleep((lastTap + 350 - System.currentTimeMillis()).coerceAtLeast(0))
        lastTap = System.currentTimeMillis()
    }

    /** A finger's tap: a disabled view takes none. */
    private fun click(v: View, name: String) {
        pace()
        if (v.isEnabled) v.performClick() else note = "$name is disabled: the tap does nothing"
        settle()
    }

    fun tap(idName: String) = apply { click(view(idName), idName) }

    /** Taps the text's clickable view; a row of a list that is not clickable itself goes through the list's item click. */
    fun tapText(text: String) = apply {
        val target = visibleViews().first { it is TextView && it.text.toString() == text }
        for (v in generateSequence(target) { it.parent as? View }) {
            val list = v.parent as? AdapterView<*>
            if (v.isClickable) return@apply click(v, text)
            if (list != null) {
                pace()
                val position = list.getPositionForView(v)
                list.performItemClick(v, position, list.getItemIdAtPosition(position))
                settle()
                return@apply
            }
        }
        error("nothing to tap at $text")
    }

    fun type(idName: String, text: String) = apply { (view(idName) as EditText).setText(text); settle() }

    /** Picks the item titled [title] of a shown toolbar's menu, overflow included. */
    fun menu(title: String) = apply {
        val (bar, item) = toolbars().flatMap { bar -> menuItems(bar).map { bar to it } }.firstOrNull { it.second.title.toString() == title }
            ?: error("no menu item $title")
        pace()
        (bar.menu as MenuBuilder).performItemAction(item, 0)
        settle()
    }

    /** The back key, to the topmost window. */
    fun back() = apply {
        val top = windows().first()
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle()
    }

    /** Lets [ms] of real time pass while the main looper runs (the backend answers on other threads). */
    fun wait(ms: Long) = apply {
        val start = System.currentTimeMillis()
        var ran = 0L
        do {
            Thread.sleep(minOf(20, ms))
            val now = System.currentTimeMillis() - start
            settle(now - ran)
            ran = now
        } while (ran < ms && !closed)
    }

    /** Runs the app until [check] holds; after 30 s it fails with what was awaited and the screen. */
    fun until(what: String, check: AppHost.() -> Boolean) = apply {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what: ${describe()}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            settle(20)
        }
    }

    fun texts(): List<String> = visibleViews()
        .filterIsInstance<TextView>().map { it.text.ifEmpty { it.hint ?: "" }.toString().trim() }.filter { it.isNotEmpty() }

    private fun toolbars() = visibleViews().filterIsInstance<Toolbar>()

    private fun menuItems(bar: Toolbar) = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.filter { it.isVisible && it.title != null }

    fun fragments(): List<Fragment> {
        val fa = activity as? FragmentActivity ?: return emptyList()
        fun walk(f: List<Fragment>): List<Fragment> =
            f.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return walk(fa.supportFragmentManager.fragments)
    }

    /** The screen; with the toast shown since the last description, if any. */
    fun describe(): String {
        val toast = ShadowToast.getTextOfLatestToast()?.takeIf { ShadowToast.shownToastCount() > toasts }
        toasts = ShadowToast.shownToastCount()
        return "activity: ${activity.javaClass.name}\n" +
            "fragments: ${fragments().joinToString { it.javaClass.simpleName }}\n" +
            "texts: ${texts().joinToString(" | ")}" +
            toolbars().map(::menuItems).filter { it.isNotEmpty() }.joinToString("") { "\nmenu: " + it.joinToString(" | ") { i -> i.title } } +
            visibleViews().filterIsInstance<WebView>().joinToString("") { "\nweb: ${shadowOf(it).lastLoadedUrl}" } +
            (toast?.let { "\ntoast: $it" } ?: "")
    }

    /** The windows as a person sees them, stacked where their gravity puts them, dimmed behind a dialog. */
    fun screenshot(file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in windows().reversed()) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            if (root !== decor && lp != null) {
                if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                val place = Rect()
                Gravity.apply(lp.gravity, root.width, root.height, Rect(0, 0, bitmap.width, bitmap.height), lp.x, lp.y, place)
                canvas.save()
                canvas.translate(place.left.toFloat(), place.top.toFloat())
                root.draw(canvas)
                canvas.restore()
            } else root.draw(canvas)
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun visibleViews(): List<View> = windows().flatMap(::visibleViews)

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
