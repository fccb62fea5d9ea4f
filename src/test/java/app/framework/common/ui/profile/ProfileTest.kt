/*
 * Tests the profile screens for a user logged in by e-mail code before the app starts. profile()
 * signs Ada in through the repositories, then walks the launched app from consent through Mine and
 * Settings to Profile. It returns once user id 1001 is on screen. The tests change the nickname
 * through the toolbar, the nickname screen and the view model, upload a cropped avatar, and log
 * out to a guest, checking the server state each time.
 */
package app.framework.common.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.SettingsActivity
import app.start.AppHost
import com.lemonovel.app.R
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import com.yalantis.ucrop.UCrop
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        server.state = State.load()
    }

    /** Ada logs in, the app starts, Mine then Settings then Profile. */
    private fun profile(): AppHost {
        val auth = RepositoryProvider.getAuthRepository()
        auth.sendEmailCode("ada@example.com", "login").blockingAwait()
        // The code is read from the server state, where it is kept under "login:" plus the
        // address.
        auth.loginWithEmailCode("ada@example.com", server.state.emailCodes.getValue("login:ada@example.com")).blockingGet()
        return AppHost().launch().tap("agree_button").wait(1000).tap("tab_mine").tap("setting").until("the settings") { "Profile" in texts() }.tapText("Profile")
            .until("the user") { "1001" in texts() }
    }

    /**
     * Fails unless exactly one ProfileFragment is attached.
     */
    private fun AppHost.fragment() = fragments().filterIsInstance<ProfileFragment>().single()

    @Test
    fun nicknameSavedShownOnMineThenLogOutToGuest() {
        val host = profile().type("nickname", "Ada Lovelace")
        // Triggers the toolbar's save item directly; the save is done once SettingsActivity is in
        // front again.
        host.activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.profile_edit, 0)
        host.until("the nickname saved") { host.activity is SettingsActivity }
        assertEquals("Ada Lovelace", server.state.users.getValue(1001).nick)
        host.back().until("the nickname on Mine") { "Ada Lovelace" in texts() }

        // Counts Ada's sessions on the server, so the test can check that logout removes exactly
        // one.
        fun adaSessions() = server.state.sessions.values.count { it.userId == 1001 }
        val before = adaSessions()
        host.tap("setting").until("the settings") { "Profile" in texts() }.tapText("Profile").until("the user") { "1001" in host.texts() }.tap("logout")
        // After logout the app holds a new guest id, neither 0 nor Ada's 1001.
        host.until("the guest") { RepositoryProvider.getUserId() !in listOf(0, 1001) }
        val guest = server.state.users.getValue(RepositoryProvider.getUserId())
        assertTrue(guest.guestUuid != null)
        assertEquals(before - 1, adaSessions())
        host.until("the guest shown") { guest.id.toString() in host.texts() }
    }

    @Test
    fun croppedAvatarIsUploaded() {
        val host = profile()
        // 64 zero bytes are enough, since only the upload and the file name are checked.
        val file = File(host.activity.cacheDir, "crop.jpg").apply { writeBytes(ByteArray(64)) }
        // Feeds the crop result straight to the fragment, with the output Uri under the
        // "ucrop.OutputUri" extra.
        host.fragment().onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, Intent().putExtra("ucrop.OutputUri", Uri.fromFile(file)))
        host.until("the upload") { server.state.users.getValue(1001).avatar.endsWith("/avatar/1001/crop.jpg") }
        // The test first waits for the server to store the avatar under the user's id, then for
        // the app's cached user info to pick up the new address.
        host.until("the saved avatar") { RepositoryProvider.getUserInfo()!!.avatar.endsWith("crop.jpg") }
    }

    @Test
    fun tooLongNicknameShowsTheServerError() {
        val host = profile()
        // Calls the view model directly with 21 characters, one over the range named in the
        // server's message.
        androidx.lifecycle.ViewModelProvider(host.fragment(), ProfileViewModel.Factory()).get(ProfileViewModel::class.java).updateNickname("x".repeat(21))
        host.until("the error") { ShadowToast.getTextOfLatestToast()?.contains("nickname must be 1 to 20") == true }
        assertNotEquals("x".repeat(21), server.state.users.getValue(1001).nick)
    }

    @Test
    fun nicknameScreenSavesOnlyATypedNickname() {
        val host = profile().back().tapText("Nickname").until("the nick") { "Ada Reader" in texts() }
        host.type("ex_nick_name", "  ").tap("save")
        // A blank nickname is refused on the screen, before any request.
        assertEquals("Enter a nickname", ShadowToast.getTextOfLatestToast())
        host.type("ex_nick_name", " Ada Byron ").tap("save").until("the save") { activity is SettingsActivity }
        // The saved nickname has its surrounding spaces trimmed.
        assertEquals("Ada Byron", server.state.users.getValue(1001).nick)
    }
}
