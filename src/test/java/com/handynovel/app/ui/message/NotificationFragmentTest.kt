/*
 * Drives the app from launch to the message list. It checks that the seeded messages are listed,
 * that tapping one opens a dialog with its text, and that the server then records it as read. It
 * also checks that an empty list shows the empty state. One backend serves the whole class.
 */
package com.handynovel.app.ui.message

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.message.MessageActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        // Reloading the seed state undoes whatever an earlier test changed, such as the emptied
        // message list.
        server.state = State.load()
    }

    /**
     * Agrees to the terms and waits until a user id above zero is set. Only then does it open the
     * Mine tab and its message entry.
     */
    private fun messages() = AppHost().launch().tap("agree_button").wait(1000)
        .until("the guest") { RepositoryProvider.getUserId() > 0 }.tap("tab_mine").tap("message")

    @Test
    fun listsTheMessagesAndOpensOne() {
        val host = messages().until("the list") { texts().containsAll(listOf("Welcome to Lemonovel", "New chapters")) }
        assertTrue(host.activity is MessageActivity)
        host.tapText("New chapters")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The Lantern Keeper has new chapters.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        host.until("read") { (RepositoryProvider.getUserId() to 2) in server.state.readMessages }
        host.until("the read mark") { texts().any { it.endsWith("Read") } }
    }

    @Test
    fun noMessagesShowTheEmptyState() {
        server.state.messages = emptyList()
        messages().until("the empty state") { "There is nothing here" in texts() }
    }
}
