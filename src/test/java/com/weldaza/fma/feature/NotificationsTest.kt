/*
 * Tests the notifications screen and push handling through FcmHost and the data in app.backend.
 * The list tests deliver a device token, open the Notifications item from a studio's More tab and
 * wait for the fragment's adapter, then flatten the visible texts depth-first so each message and
 * its time appear in list order. Studio 103 is used as the studio with no messages. Other tests
 * check the error dialog when the messages request fails, that a new token registers a PushDevice
 * for the studio and the signed-in member, and that a pushed message posts one notification whose
 * content intent opens the splash screen with the message as an extra.
 */
package com.weldaza.fma.feature

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.session.UserSession
import backend.FcmHost
import backend.PushDevice
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.views.fragments.NotificationFragment
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * Read through a getter on each use rather than stored in a field.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    /** Opens the notifications screen from studio [gymId]'s More tab, FCM having issued the device its token, and waits for the list. */
    private fun openNotifications(gymId: String): NotificationFragment {
        FcmHost.deliverToken(application, "device-1")
        val screen = app.openMoreItem(gymId, "Notifications") as NotificationFragment
        // A null listAdapter means the messages have not been set on the list yet.
        app.waitUntil { screen.listAdapter != null }
        return screen
    }

    @Test
    fun theScreenListsTheStudiosMessages() {
        val list = openNotifications("101").listView

        assertEquals(
            listOf("Tomorrow's 7:00 Vinyasa moves to studio 2.", "2026-12-10 18:30",
                "New: reformer Pilates on Saturdays from January.", "2026-12-08 09:00"),
            list.shownTexts()
        )
    }

    /**
     * Hidden TextViews and empty ones are skipped, and other leaf views add nothing, so each row
     * yields only the texts a member can see.
     */
    private fun View.shownTexts(): List<String> = when (this) {
        is TextView -> if (isShown && text.isNotEmpty()) listOf(text.toString()) else emptyList()
        is ViewGroup -> children.flatMap { it.shownTexts() }.toList()
        else -> emptyList()
    }

    @Test
    fun aStudioWithoutMessagesShowsTheEmptyState() {
        val screen = openNotifications("103")

        // listAdapter is non-null here because openNotifications waited for it.
        assertEquals(0, screen.listAdapter!!.count)
        assertEquals(View.VISIBLE, screen.requireView().requireViewById<View>(android.R.id.empty).visibility)
        // With no messages, the empty view is shown and the list itself is gone.
        assertEquals(View.GONE, screen.listView.visibility)
    }

    @Test
    fun aFailingMessagesListShowsTheError() {
        app.backend.failing += "/api2/android_messages/101"
        // The token is delivered as in openNotifications, but the adapter is not waited on because
        // only the error dialog is checked.
        FcmHost.deliverToken(application, "device-1")
        app.openMoreItem("101", "Notifications")

        val error = application.getString(R.string.generic_error_message)
        // Only a dialog that is still showing counts, so an earlier dismissed dialog cannot match
        // the error text.
        app.waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text == error }
    }

    @Test
    fun aNewTokenRegistersTheDeviceForTheStudioAndMember() {
        app.signIn("alex@example.com", "Secret-123", 5001)
        app.openShell("101")

        FcmHost.deliverToken(application, "device-7")

        // The expected device pairs studio 101, the signed-in user's id as a string, and the new
        // token; getUser is non-null because signIn ran first.
        val expected = PushDevice(101, UserSession.getUser()!!.id.toString(), "device-7")
        app.waitUntil { expected in app.backend.data.pushDevices }
    }

    @Test
    fun aPushMessagePostsANotificationThatOpensTheApp() {
        FcmHost.deliverMessage(application, "Tonight's classes are on.")

        val manager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails if the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(application.getString(R.string.app_name), shadowOf(notification).contentTitle)
        assertEquals("Tonight's classes are on.", shadowOf(notification).contentText)
        // last takes the most recent intent saved on the notification's PendingIntent.
        val opens = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(SplashActivity::class.java.name, opens.component?.className)
        assertEquals("Tonight's classes are on.", opens.getStringExtra("com.weldaza.fma.messaging.EXTRA_MESSAGE"))
    }
}
