/*
 * Drives the login flows under Robolectric against a local backend started once for the class.
 * Each test reloads the server state, so codes, sessions and social accounts start fresh. After
 * each test the Facebook test account is cleared, so the next test sees a cancelled sign-in. The
 * type and tap helpers find views by resource-id name, and tap idles the main looper so work
 * posted by a click runs before the next step. E-mail codes and account ids are read back from the
 * server state rather than written into the tests.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.start.AppHost
import app.start.AppHost.Companion.until
import com.lemonovel.app.R
import com.lemonovel.backend.BackendServer
import config.ServiceUrls
import com.lemonovel.backend.State
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class LoginTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun fresh() {
        // Replaces the whole state before each test, since several tests clear sessions or remove
        // codes.
        server.state = State.load()
    }

    @After
    fun signOut() = AuthManager.setTestAccount(AuthType.AUTH_TYPE_FACEBOOK, null)

    private fun Activity.type(id: String, text: String) = findViewById<EditText>(resources.getIdentifier(id, "id", packageName)).setText(text)

    private fun Activity.tap(id: String) {
        findViewById<android.view.View>(resources.getIdentifier(id, "id", packageName)).performClick()
        // Without idling, handlers the click posted to the main thread would not yet have run when
        // the next line checks toasts or views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the start: a stored session the server dropped brings the alert, then an e-mail code login. */
    @Test
    fun expiredSessionFromStartThenEmailLogin() {
        // Stores a session for a Google account, then drops every server session so the stored one
        // is rejected on the next request.
        RepositoryProvider.getAuthRepository().loginWithSocial("google", "g-old").blockingGet()
        server.state.sessions.clear()
        val host = AppHost().launch().tapText("Agree")
        // Errors are swallowed here; the request only exists to make the app notice the expired
        // session.
        RepositoryProvider.getUserRepository().fetchUserInfo().subscribe({}, {})
        until("the alert") { host.settle(); host.activity is LoginExpiredAlertActivity }
        // By this point the expiry has reset the signed-in user id to 0.
        assertEquals(0, RepositoryProvider.getUserId())

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.settle().tap("login_email").type("email_edit", "ada@example.com").tap("login_button")
        until("the code field") { host.settle(); runCatching { host.view("code_edit") }.isSuccess }
        // The server keeps each sent code under "login:" plus the address, so the test types the
        // real code.
        host.type("code_edit", server.state.emailCodes.getValue("login:ada@example.com")).tap("code_login_button")
        // After the login, the alert activity is in front again; back then leaves it for
        // MainActivity.
        until("the login") { host.settle(); host.activity is LoginExpiredAlertActivity }
        assertEquals(1001, RepositoryProvider.getUserId())
        assertEquals("Ada Reader", RepositoryProvider.getUserInfo()!!.nick)
        host.back()
        assertEquals(MainActivity::class.java, host.activity.javaClass)
    }

    @Test
    fun emailCodeErrorsThenLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.tap("login_email")
        login.type("email_edit", "not-an-email")
        login.tap("login_button")
        // The bad address is refused before any request, so the toast is already there right after
        // the tap.
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast())

        login.type("email_edit", "ada@example.com")
        login.tap("login_button")
        until("the code") { server.state.emailCodes["login:ada@example.com"] != null }
        login.type("code_edit", "00000")
        login.tap("code_login_button")
        until("9064") { ShadowToast.getTextOfLatestToast() == "The verification code is incorrect" }

        // Removing the code from the server means the app submits a code the server no longer
        // holds, which brings the expired message.
        val code = server.state.emailCodes.remove("login:ada@example.com")!!
        login.type("code_edit", code)
        login.tap("code_login_button")
        until("9055") { ShadowToast.getTextOfLatestToast() == "The code has expired, send a new one" }

        // Tapping send again makes the server issue a new code under the same key.
        login.tap("login_button")
        until("a new code") { server.state.emailCodes["login:ada@example.com"] != null }
        login.type("code_edit", server.state.emailCodes["login:ada@example.com"]!!)
        login.tap("code_login_button")
        until("the login") { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(1001, RepositoryProvider.getUserId())
    }

    @Test
    fun termsLinkOpensTheServiceTerms() {
        val terms = Robolectric.buildActivity(LoginActivity::class.java).setup().get().findViewById<TextView>(R.id.login_terms)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        // Clicking the span starts a screen whose "url" extra is the service terms address.
        assertEquals(ServiceUrls.SERVICE_TERMS, shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun socialSignInCancelledUnlessAccountSet() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // No test account is set yet, so the Facebook sign-in reports a cancel.
        login.tap("login_facebook")
        assertEquals("Sign-in cancelled", ShadowToast.getTextOfLatestToast())

        AuthManager.setTestAccount(AuthType.AUTH_TYPE_FACEBOOK, "fb-token-7")
        login.tap("login_facebook")
        until("the login") { login.isFinishing }
        // The server records the new social user under "facebook:" plus the token.
        val id = server.state.socialAccounts.getValue("facebook:fb-token-7")
        assertEquals(id, RepositoryProvider.getUserId())
    }

    @Test
    fun expiredTokenShowsAlertThenLogin() {
        val auth = RepositoryProvider.getAuthRepository()
        auth.loginWithSocial("google", "g-token-1").blockingGet()
        server.state.sessions.clear()
        // The call fails once sessions are cleared, so runCatching keeps the test running while
        // the app reacts.
        runCatching { RepositoryProvider.getUserRepository().fetchUserInfo().blockingGet() }

        until("the alert") { shadowOf(app).peekNextStartedActivity() != null }
        // The alert is started through the application, so its intent is taken from there and
        // reused to build the activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginExpiredAlertActivity::class.java.name, intent.component!!.className)
        assertEquals(0, RepositoryProvider.getUserId())

        val alert = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java, intent).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your login has expired. Please log in again.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forResult = shadowOf(alert).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, forResult.intent.component!!.className)

        // Handing back RESULT_OK for the login request makes the alert finish.
        shadowOf(alert).receiveResult(forResult.intent, Activity.RESULT_OK, Intent())
        assertTrue(alert.isFinishing)
    }
}
