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
 * `type:<id name>:<text>`, `back`, `wait:<ms>`. Prints the screen after launch and after each step and
 * saves screenshots under target/start/. A step that cannot be taken is printed as FAILED and ends the run.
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
        show(host, 0, "launch")
        for ((i, step) in steps.map { it.trim() }.filter { it.isNotEmpty() }.withIndex()) {
            val (verb, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            try {
                when (verb) {
                    "tap" -> host.tap(arg)
                    "tapText" -> host.tapText(arg)
                    "type" -> host.type(arg.substringBefore(':'), arg.substringAfter(':'))
                    "back" -> host.back()
                    "wait" -> host.wait(arg.toLong())
                    else -> error("unknown step $step")
                }
            } catch (e: RuntimeException) {
                println("== ${i + 1} $step FAILED: $e")
                return
            }
            show(host, i + 1, step)
        }
    }

    private fun show(host: AppHost, n: Int, step: String) {
        println("== $n $step\n${host.describe()}")
        host.screenshot(File("target/start/%02d.png".format(n)))
    }
}
