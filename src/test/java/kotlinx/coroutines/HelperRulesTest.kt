/*
 * Pins the expected results of d0_2 and c0_2 calls under Robolectric at xhdpi density. It covers
 * integer values scaled by the density, and HTTP, IO and already resolved errors turned into codes
 * and messages, both directly and through a Single.
 */
package kotlinx.coroutines

import androidx.appcompat.app.c0_2
import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Single
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class HelperRulesTest {

    /**
     * Builds a retrofit HttpException carrying the given text as its JSON error body, as a failed
     * call would.
     */
    private fun httpError(status: Int, body: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun dpToPxUsesDensity() {
        // At xhdpi the density is 2, so 12 is expected as 24 and -14 as -28; the negative case
        // checks the sign is kept.
        assertEquals(24, d0_2.G(12))
        assertEquals(-28, d0_2.G(-14))
    }

    @Test
    fun httpErrorBodyGivesServerCodeAndMessage() {
        val e = d0_2.R(httpError(400, """{"code":4012,"message":"Not enough coins"}"""))
        assertEquals(4012, e.code)
        assertEquals("Not enough coins", e.desc)
    }

    @Test
    fun unreadableHttpErrorBodyIsUnknownSystemError() {
        // A body that is not JSON is expected to give code -2, not the HTTP status 502.
        val e = d0_2.R(httpError(502, "<html>Bad gateway</html>"))
        assertEquals(-2, e.code)
        assertEquals("UNKNOWN SYSTEM ERROR", e.desc)
    }

    @Test
    fun ioErrorIsConnectionFailure() {
        val e = d0_2.R(IOException("timeout"))
        assertEquals(-1, e.code)
        assertEquals("SERVER CONNECTION FAILED", e.desc)
    }

    @Test
    fun resolvedErrorIsKept() {
        val resolved = ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL")
        assertSame(resolved, d0_2.R(resolved))
    }

    @Test
    fun apiTransformResolvesErrorsAndKeepsValues() {
        c0_2.h(Single.error<String>(httpError(401, """{"code":5003,"message":"Login expired"}""")))
            .test()
            .assertError { it is ResolvedErrorException && it.code == 5003 && it.desc == "Login expired" }
        // A successful Single is expected to pass its value through unchanged.
        c0_2.h(Single.just("ok")).test().assertValue("ok")
    }
}
