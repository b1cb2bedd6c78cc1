/*
 * Checks the studio contact screen reached from the More tab. openContact starts the shell with a
 * saved studio, switches the bottom navigation to More, waits for the Location info entry and taps
 * it, after which contactTexts reads the list's shown texts. Backend changes made before opening
 * must show on screen. Dialing is checked by registering a dialer activity and reading the intent
 * the app starts.
 */
package com.weldaza.fma.feature

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.texts
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactTest {

    @get:Rule
    val app = AppTestRule()

    private val application get() = RuntimeEnvironment.getApplication()

    /** Starts the app with a saved studio and opens its contact screen from the More tab. */
    private fun openContact(gymId: String): BottomNavigationActivity {
        val shell = app.openShell(gymId)
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
        // The More list fills in asynchronously, so the entry is awaited before it is clicked.
        app.waitUntil { shell.moreItem("Location info") != null }
        shell.moreItem("Location info")!!.performClick()
        return shell
    }

    /**
     * Casts every child of more_items to TextView, so a child of another type would throw; null
     * when no child has that title.
     */
    private fun BottomNavigationActivity.moreItem(title: String): View? =
        findViewById<LinearLayout>(R.id.more_items)?.children?.firstOrNull { (it as TextView).text == title }

    /**
     * Empty until the contact list exists, so waits can poll on it from the moment the entry is
     * tapped.
     */
    private fun BottomNavigationActivity.contactTexts(): List<String> =
        findViewById<View>(android.R.id.list)?.texts().orEmpty()

    @Test
    fun theContactScreenShowsTheStudiosRefreshedDetailsAndTappingThePhoneDialsIt() {
        app.backend.data.studio(101).phone = "+44 20 7946 0999" // changed since the app cached it at the start
        val shell = openContact("101")

        // Seeing the new number shows the screen reloaded the studio rather than keeping its
        // cached copy.
        app.waitUntil { "+44 20 7946 0999" in shell.contactTexts() }
        val texts = shell.contactTexts()
        assertTrue(texts.any { it.contains("12 Greek Street") })
        assertTrue("soho@willow.example" in texts)
        assertTrue(texts.any { it.contains("7:00 - 21:00") })

        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity") // the device's dialer
        // Registering an activity for ACTION_DIAL with the tel scheme lets the dial intent resolve
        // in the test's package manager.
        shadowOf(application.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(application.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addDataScheme("tel") })
        shell.requireViewById<ViewGroup>(android.R.id.list).rowWithText("+44 20 7946 0999").performClick()
        // The app starts a chooser, so the dial intent is read from its EXTRA_INTENT.
        val dial = shadowOf(application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+44 20 7946 0999", dial.data.toString())
    }

    @Test
    fun aStudioWithoutEMailOrWebsiteShowsNeither() {
        val shell = openContact("103")

        app.waitUntil { shell.contactTexts().any { it.contains("3 Rose Street") } }
        val texts = shell.contactTexts()
        assertFalse(texts.contains(application.getString(R.string.contact_title_email)))
        assertFalse(texts.contains(application.getString(R.string.contact_title_website)))
    }

    /** The list's row that shows [text]. */
    private fun ViewGroup.rowWithText(text: String): View = children.first { text in it.texts() }
}
