/*
 * Tests the account e-mail flows: binding an e-mail, changing it, resetting the password from
 * account settings and from the app start, and linking a Google account. Most tests build
 * activities directly with Robolectric. They use small Activity helpers that find only visible
 * views by id name and idle the main looper after each click; one test drives the whole app
 * through AppHost instead. Verification codes are read from the backend's emailCodes map, keyed by
 * purpose and address. Backend state is reloaded before each test.
 */
package app.framework.common.ui.settings.email

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.widgets.CodeEditText
import app.start.AppHost
import app.start.AppHost.Companion.until
import com.lemonovel.app.R
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EmailSettingTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun fresh() {
        server.state = State.load()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> Activity.view(id: String): T {
        val rid = resources.getIdentifier(id, "id", packageName)
        fun walk(v: View): T? = if (v.id == rid && v.isShown) v as T else (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) }
        }
        return walk(window.decorView) ?: error("no visible $id")
    }

    private fun Activity.type(id: String, text: String) = view<EditText>(id).setText(text)

    private fun Activity.tap(id: String) {
        view<View>(id).performClick()
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Logs in by e-mail code through the repository. The code is read back from the server under
     * login: followed by the address.
     */
    private fun loginAs(email: String) {
        val auth = RepositoryProvider.getAuthRepository()
        auth.sendEmailCode(email, "login").blockingAwait()
        auth.loginWithEmailCode(email, server.state.emailCodes.getValue("login:$email")).blockingGet()
    }

    /** Account settings, its e-mail row, then the dialog's [item]; returns the e-mail screen. */
    private fun openEmailScreen(item: String): Activity {
        val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        settings.tap("cl_change_email")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Finds the dialog row whose item equals the label, then clicks it using a row view built
        // from the adapter.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        // The click started the e-mail screen from settings; that same intent is used to build it
        // here.
        val intent = shadowOf(settings).nextStartedActivity
        return Robolectric.buildActivity(EmailSettingActivity::class.java, intent).setup().get()
    }

    @Test
    fun bindEmailWithWrongThenRightCode() {
        // Logs in through a social account and keeps its id, to find the server user after
        // binding.
        RepositoryProvider.getAuthRepository().loginWithSocial("google", "g-token-2").blockingGet()
        val id = RepositoryProvider.getUserId()
        val screen = openEmailScreen("Connect an email")
        screen.type("edit_email", "gina@example.com")
        screen.tap("send_code_button")
        // The code field is only shown after the code is sent. Until then view throws, and
        // runCatching turns that into a failed check.
        until("the code panel") { runCatching { screen.view<View>("edit_email_code") }.isSuccess }
        screen.type("edit_email_code", "00000")
        screen.tap("next_button")
        // A wrong code shows this toast and turns the code text to the highlight colour checked
        // below.
        until("9064") { ShadowToast.getTextOfLatestToast() == "The verification code is incorrect" }
        assertEquals(ContextCompat.getColor(app, R.color.color_FF6666), screen.view<CodeEditText>("edit_email_code").textPaintColor)

        // The bind code is stored under bind: followed by the address.
        screen.type("edit_email_code", server.state.emailCodes.getValue("bind:gina@example.com"))
        screen.tap("next_button")
        until("the bind") { screen.isFinishing }
        assertEquals("gina@example.com", server.state.users.getValue(id).email)
        // The locally stored user is updated after the server, so this waits for it.
        until("the stored user") { RepositoryProvider.getUserInfo()?.email == "gina@example.com" }
    }

    @Test
    fun changeEmailNeedsCurrentEmail() {
        loginAs("ada@example.com")
        // Waits until the stored user shows a verified e-mail before opening the screen.
        until("the stored user") { RepositoryProvider.getUserInfo()?.emailVerify == true }
        val screen = openEmailScreen("Change email")
        until("the user") { screen.view<TextView>("txt_user_email").text.isNotEmpty() }
        // This current-email entry is refused with a toast before any code is sent.
        screen.type("edit_current_email", "bob")
        screen.type("edit_new_email", "ada.new@example.com")
        screen.tap("btn_send_code")
        assertEquals("The email is incorrect", ShadowToast.getTextOfLatestToast())

        // The second entry is accepted and goes on to the code panel.
        screen.type("edit_current_email", "ada")
        screen.tap("btn_send_code")
        until("the code panel") { runCatching { screen.view<View>("edit_email_code") }.isSuccess }
        // The change code is stored under reset_email: followed by the new address.
        screen.type("edit_email_code", server.state.emailCodes.getValue("reset_email:ada.new@example.com"))
        screen.tap("txt_verify")
        until("the change") { screen.isFinishing }
        // 1001 is the server user that the e-mail login signed in as.
        assertEquals("ada.new@example.com", server.state.users.getValue(1001).email)
    }

    @Test
    fun resetPasswordChecksPasswordRule() {
        loginAs("ada@example.com")
        until("the stored user") { RepositoryProvider.getUserInfo()?.emailVerify == true }
        val screen = openEmailScreen("Reset password")
        screen.type("edit_email", "ada@example.com")
        screen.tap("send_code_button")
        until("the code panel") { runCatching { screen.view<View>("edit_email_code") }.isSuccess }
        screen.type("edit_email_code", server.state.emailCodes.getValue("reset_pass:ada@example.com"))
        screen.tap("next_button")
        until("the password panel") { runCatching { screen.view<View>("edit_pwd") }.isSuccess }
        // A letters-only password is refused with a toast; new-pass-2 below is accepted.
        screen.type("edit_pwd", "onlyletters")
        screen.tap("next_button")
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast())

        screen.type("edit_pwd", "new-pass-2")
        screen.tap("next_button")
        until("the reset") { screen.isFinishing }
        assertEquals("new-pass-2", server.state.users.getValue(1001).password)
    }

    @Test
    fun resetPasswordFromAppStartNeedsAccountEmail() {
        loginAs("ada@example.com")
        // The account is logged in before launch, so the app starts signed in as it.
        val host = AppHost().launch().tap("agree_button").wait(1000).tap("tab_mine").tap("setting")
        until("the settings") { host.wait(0); "Account" in host.texts() }
        host.tapText("Account").tap("cl_change_email")
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Reset password" }
        list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        // An address other than the account's own is refused before a code is sent.
        host.settle().type("edit_email", "bob@example.com").tap("send_code_button")
        assertEquals("The email is incorrect", ShadowToast.getTextOfLatestToast())

        host.type("edit_email", "ada@example.com").tap("send_code_button")
        until("the code panel") { runCatching { host.view("edit_email_code") }.isSuccess }
        host.type("edit_email_code", server.state.emailCodes.getValue("reset_pass:ada@example.com")).tap("next_button")
        until("the password panel") { runCatching { host.view("edit_pwd") }.isSuccess }
        host.type("edit_pwd", "new-pass-3").tap("next_button")
        // A finished reset returns to AccountSettingActivity; settle runs on each poll so the
        // switch can happen.
        until("the reset") { host.settle(); host.activity is AccountSettingActivity }
        assertEquals("new-pass-3", server.state.users.getValue(1001).password)
    }

    @Test
    fun linkGoogleAccount() {
        loginAs("ada@example.com")
        val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        settings.tap("link_to_google")
        // With no test account set, linking fails with a toast.
        assertEquals("Linking failed", ShadowToast.getTextOfLatestToast())

        // Gives AuthManager a Google test account to return. The finally block clears it so other
        // tests do not see it.
        AuthManager.setTestAccount(AuthType.AUTH_TYPE_GOOGLE, "g-ada")
        try {
            settings.tap("link_to_google")
            until("the link") { settings.view<android.widget.CheckBox>("cb_google").isChecked }
            // The server links google:g-ada to user 1001, the account logged in above.
            assertEquals(1001, server.state.socialAccounts["google:g-ada"])
        } finally {
            AuthManager.setTestAccount(AuthType.AUTH_TYPE_GOOGLE, null)
        }
    }
}
