/*
 * Drives a guest login against the local backend and checks that the session reaches the user
 * database row, the key-value cache and CoreStore's in-memory user. It then checks that a
 * server-side balance change shows up in both places after refreshBalance. Finally it checks that
 * losing the server session clears the stored token and the user row. The backend is started once
 * for the class in the companion and shared by the test.
 */
package app.framework.common

import app.start.AppHost.Companion.until
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.entity.UserEntity
import com.elritix.common.exception.ResolvedErrorException
import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import com.elritix.data.CoreStore
import com.lemonovel.backend.BackendServer
import java.util.concurrent.Executors
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BootstrapTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = AppHost.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Stopping the server and then clearing lemonovel.base_url leaves no base URL property
            // behind for other test classes run in the same JVM.
            server.stop()
            System.clearProperty("lemonovel.base_url")
        }
    }

    private val io = Executors.newSingleThreadExecutor()

    /**
     * Runs the DAO query on the single io thread and blocks on get(), so the caller sees the row
     * as it is at that moment; null means no last-login user is stored.
     */
    private fun CoreStore.lastUser(): UserEntity? = io.submit<UserEntity?> { database.holder.db.userDao().getLastLoginUser() }.get()

    @Test
    fun guestLoginBalanceRefreshAndExpiredToken() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is MatrixApplication)
        val store = RepositoryProvider.store
        val users = RepositoryProvider.getUserRepository()

        // The millisecond clock is the value passed to loginWithUuid, so it differs from run to
        // run.
        val user = users.loginWithUuid(System.currentTimeMillis(), "bootstrap-device").blockingGet()
        val row = store.lastUser()!!
        assertEquals(user.id, row.uid)
        assertTrue(row.token!!.isNotEmpty())
        assertEquals(row.token, store.cache.getString("auth_token", ""))
        assertEquals(user.id, store.cache.getSavedUserId())
        assertEquals(user, store.user)

        server.state.users.getValue(user.id).coins = 77
        store.refreshBalance()
        until("the balance in CoreStore.user") { store.user?.coin == 77 }
        assertEquals(77, store.lastUser()!!.coin)

        // Clearing the server's sessions leaves the stored token unknown to the server. The next
        // call is then expected to fail with code 5003, and the client is expected to drop both
        // its token and its user row.
        server.state.sessions.clear()
        val error = runCatching { users.fetchUserInfo().blockingGet() }.exceptionOrNull()
        // A null error or another exception type fails the test at the cast.
        assertEquals(5003, (error as ResolvedErrorException).code)
        assertEquals("", store.cache.getString("auth_token", ""))
        assertNull(store.lastUser())
    }
}
