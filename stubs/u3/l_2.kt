// Stand-in for the Facebook SDK's internal FacebookSdk settings: flags, the Graph API version and the SDK executor.
package u3

import android.os.AsyncTask
import java.util.concurrent.Executor

object l_2 {
    @JvmField
    var n = false

    @JvmField
    var m = false

    @JvmField
    var o = false

    fun b(): String = "v16.0"

    @Suppress("DEPRECATION")
    fun c(): Executor = AsyncTask.THREAD_POOL_EXECUTOR
}
