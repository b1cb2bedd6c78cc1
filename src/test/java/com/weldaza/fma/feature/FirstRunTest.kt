/*
 * Drives the app's first start under Robolectric by building the splash screen with no studio
 * saved and following the activity it starts: the studio picker, or nothing when the start request
 * fails. The picker test fills the country, state and studio spinners in turn, saves, and checks
 * both the next activity and what AppPreferences stored. Every step waits through app.waitUntil
 * and reads started activities through the same AppTestRule.
 */
package com.weldaza.fma.feature

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.views.InitLocationActivity
import com.weldaza.fma.views.widgets.SmartSpinner
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * Picks the adapter entry whose toString equals label; first throws NoSuchElementException
     * when no entry matches, which fails the test. It then waits until selectedItemPosition
     * reports that position, so the caller moves on only after the selection has been applied.
     */
    private fun SmartSpinner.choose(label: String) {
        val position = (0 until adapter.count).first { adapter.getItem(it).toString() == label }
        setSelection(position)
        app.waitUntil { selectedItemPosition == position }
    }

    @Test
    fun aFirstStartOpensTheStudioPicker() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(InitLocationActivity::class.java.name, app.nextStartedActivity().component?.className)
    }

    @Test
    fun aBackendThatFailsTheStartShowsTheRetryDialogAndOpensNothing() {
        // Listing the check-user path in failing makes that request fail while the splash screen
        // starts.
        app.backend.failing += "/api2/check_user/1"
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        val retry = RuntimeEnvironment.getApplication().getString(R.string.dialog_retry_message)
        // The wait ends only once the latest dialog's message equals the retry text; every other
        // dialog it meets is dismissed so a later poll can reach the one behind it.
        app.waitUntil {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog?
            val message = dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString()
            if (message != retry) dialog?.dismiss() // the Play services notice comes first
            message == retry
        }
        // A null here means the splash screen started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun pickingCountryStateAndStudioSavesTheStudioAndOpensTheShell() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The picker is built from the intent the splash screen started, so it receives the same
        // extras a real launch would.
        val picker: Activity = Robolectric.buildActivity(InitLocationActivity::class.java, app.nextStartedActivity()).setup().get()

        // The spinners are set in this order, and choose throws if a label is not yet in a
        // spinner's adapter.
        picker.requireViewById<SmartSpinner>(R.id.country).choose("United Kingdom")
        picker.requireViewById<SmartSpinner>(R.id.state).choose("England")
        picker.requireViewById<SmartSpinner>(R.id.studio).choose("Willow London Soho")
        val save = picker.requireViewById<Button>(R.id.saveLocation)
        // Save is clicked only once it is enabled.
        app.waitUntil { save.isEnabled }
        save.performClick()

        assertEquals(BottomNavigationActivity::class.java.name, app.nextStartedActivity().component?.className)
        val preferences = AppPreferences.getInstance(picker)
        // 101 is the id the chosen studio is expected to store as gymId.
        assertEquals("101", preferences.gymId)
        assertEquals("Willow London Soho", preferences.locationInfo?.contactInfo?.title)
        assertEquals(View.VISIBLE, picker.requireViewById<SmartSpinner>(R.id.state).visibility)
    }
}
