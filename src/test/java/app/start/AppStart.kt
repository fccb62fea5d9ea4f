package app.start

import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: `mvn -B test -Dtest=AppStart -Dsteps="tap:agree_button;wait:1000"` (or
 * `-DstepsFile=steps.txt`, one step a line). Steps: `tap:<id name>`, `tapText:<text>`,
 * `type:<id name>:<text>` (`{code}` types the last e-mail code the backend sent), `menu:<title>`, `back`,
 * `wait:<ms>`. Prints the screen after launch and after each step and saves screenshots under
 * target/start/. A step that cannot be taken is printed as FAILED and ends the run; so does the app's close.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun up() { backend = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = backend.stop()
    }

    @Test
    fun start() {
        val steps: List<String> = System.getProperty("stepsFile")?.let { File(it).readLines() }
            ?: System.getProperty("steps").orEmpty().split(';')
        val host = AppHost().launch()
        println("== 0 launch")
        if (!show(host, "00")) return
        for ((i, step) in steps.map { it.trim() }.filter { it.isNotEmpty() }.withIndex()) {
            println("== ${i + 1} $step")
            val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            try {
                when (verb) {
                    "tap" -> host.tap(arg)
                    "tapText" -> host.tapText(arg)
                    "type" -> host.type(arg.substringBefore(':'), arg.substringAfter(':').replace("{code}", backend.state.lastCode))
                    "menu" -> host.menu(arg)
                    "back" -> host.back()
                    "wait" -> host.wait(arg.toLong())
                    else -> error("unknown step $step")
                }
            } catch (e: RuntimeException) {
                println("FAILED: $e")
                return
            }
            if (!show(host, "%02d".format(i + 1))) return
        }
    }

    /** Prints the screen after step [n] and saves its screenshot; false once the app has closed. */
    private fun show(host: AppHost, n: String): Boolean {
        host.note?.let(::println)
        host.note = null
        if (host.closed) {
            println("the app closed")
            return false
        }
        println(host.describe())
        host.screenshot(File("target/start/$n.png"))
        return true
    }
}
