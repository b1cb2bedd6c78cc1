/*
 * Checks the shell's More tab for a signed-in member and for a studio whose settings hide items.
 * Each test opens studio 101's shell through AppTestRule, signs in, switches the bottom navigation
 * to More, and reads the items as the texts of the more_items children in order. The first test
 * then signs out from that list and checks the views, both session objects and the backend request
 * log. The second test changes the studio's settings before the shell opens.
 */
package com.weldaza.fma.feature

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.session.UserSession
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * Setting selectedItemId switches the tab as a tap on that item would.
     */
    private fun BottomNavigationActivity.openMore() {
        requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
    }

    /**
     * Every child is cast to TextView, so a child of another type throws; while more_items is
     * absent the result is an empty list, which lets callers poll before the tab has inflated.
     */
    private fun BottomNavigationActivity.moreItems(): List<String> =
        findViewById<LinearLayout>(R.id.more_items)?.children?.map { (it as TextView).text.toString() }?.toList().orEmpty()

    @Test
    fun aSignedInMemberSeesTheirNameAndItemsAndSigningOutEndsTheSession() {
        val shell = app.openShell("101")
        app.signIn("alex@example.com", "Secret-123", 5001)
        shell.openMore()

        app.waitUntil { shell.findViewById<TextView>(R.id.more_member_name)?.text?.toString() == "Alex Morgan" }
        // Waiting for Sign out before comparing the whole list means the signed-in version of the
        // list has been built.
        app.waitUntil { "Sign out" in shell.moreItems() }
        assertEquals(
            listOf("Perkville", "Reviews", "Location info", "Notifications", "Settings", "Sign out"),
            shell.moreItems()
        )
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.more_sign_in).visibility)
        app.waitUntil { shell.requireViewById<View>(R.id.more_location_selector).visibility == View.VISIBLE }

        // first throws if no child reads Sign out.
        shell.requireViewById<LinearLayout>(R.id.more_items).children.first { (it as TextView).text == "Sign out" }.performClick()

        app.waitUntil { shell.requireViewById<View>(R.id.more_sign_in).visibility == View.VISIBLE }
        // The isNotEmpty check keeps an empty list, seen while the items are rebuilt, from passing
        // the Sign out check.
        app.waitUntil { "Sign out" !in shell.moreItems() && shell.moreItems().isNotEmpty() }
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.more_member_name).visibility)
        assertEquals(listOf("Reviews", "Location info", "Notifications", "Settings"), shell.moreItems())
        // Sign-out has to clear both the AuthSession from Koin and UserSession.
        assertFalse(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())
        assertFalse(UserSession.isLoggedIn())
        assertTrue(app.backend.requests.contains("GET /connect/rest/user"))
    }

    @Test
    fun aStudioWhoseSettingsTurnOffPerkvilleAndReviewsShowsAMemberNeither() {
        // The settings change before openShell so the shell reads them: perkville_enabled 0 and
        // disable_reviews_tab 1 take Perkville and Reviews off the list.
        app.backend.data.studio(101).settings += mapOf("perkville_enabled" to "0", "disable_reviews_tab" to "1")
        val shell = app.openShell("101")
        app.signIn("alex@example.com", "Secret-123", 5001)
        shell.openMore()

        app.waitUntil { "Sign out" in shell.moreItems() }
        assertEquals(listOf("Location info", "Notifications", "Settings", "Sign out"), shell.moreItems())
    }
}
