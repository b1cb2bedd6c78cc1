/*
 * Checks what a start with a saved studio loads and opens. startWithSavedStudio returns the intent
 * that start produces; after it, AppPreferences holds the studio's location info and, for a
 * signed-in member, the client record, while app.backend.requests records which calls were made.
 * The first test also builds the shell twice from the same intent to check the tabs that studio
 * 102's settings allow and that the privacy policy dialog is shown only until it is dismissed.
 */
package com.weldaza.fma.feature

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.views.fragments.dialogs.PrivacyPolicyDialog
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedStudioStartTest {

    @get:Rule
    val app = AppTestRule()

    @Test
    fun aStartWithASavedStudioLoadsItsSettingsAndOpensTheShellWithTheTabsTheyAllow() {
        val intent = app.startWithSavedStudio("102")
        assertEquals(BottomNavigationActivity::class.java.name, intent.component?.className)
        assertEquals("Willow London Shoreditch", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).locationInfo?.contactInfo?.title)

        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        val tabs = shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // Waiting for the Buy tab to be removed shows the shell has applied the studio's settings.
        app.waitUntil { tabs.findItem(R.id.buy_nav) == null }
        assertTrue(app.backend.requests.count { it == "GET /api2/gym/102" } >= 2) // the start's settings request, then the shell's
        assertNotNull(tabs.findItem(R.id.book_nav))
        assertNotNull(tabs.findItem(R.id.video_nav))
        assertNotNull(tabs.findItem(R.id.more_nav))
        val privacyPolicy = shell.supportFragmentManager.findFragmentByTag("privacy_policy_tag") as PrivacyPolicyDialog
        privacyPolicy.dismiss()
        // Either flag shows the dismissal has been processed by the fragment manager.
        app.waitUntil { privacyPolicy.isRemoving || !privacyPolicy.isAdded }

        // A second shell from the same intent must not show the policy again once it has been
        // dismissed.
        val shellAgain = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        assertNull(shellAgain.supportFragmentManager.findFragmentByTag("privacy_policy_tag"))
    }

    @Test
    fun aSignedInMembersStartAlsoLoadsTheirClientRecordAtTheStudio() {
        app.signIn("alex@example.com", "Secret-123", 5001)

        assertEquals(BottomNavigationActivity::class.java.name, app.startWithSavedStudio("101").component?.className)
        // 100015 is the member's client id at the studio, loaded during the start.
        assertEquals("100015", AppPreferences.getInstance(RuntimeEnvironment.getApplication()).client?.id)
        assertTrue("GET /connect/rest/user" in app.backend.requests)
    }
}
