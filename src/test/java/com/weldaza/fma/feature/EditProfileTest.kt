/*
 * Tests the profile editor against the backend data. openEditor signs in, starts the app with a
 * saved studio and builds EditProfileActivity, and reopenEditor builds it again to check what a
 * fresh load shows. Fields are filled through the real views and pick-lists through their
 * adapters, and save taps the toolbar item once it is enabled. Results are read from the backend's
 * client profiles, signatures and request log, so each test checks what reached the server as well
 * as what the editor shows.
 */
package com.weldaza.fma.feature

import android.app.Activity
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.error
import com.weldaza.fma.testing.type
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EditProfileTest {

    @get:Rule
    val app = AppTestRule()

    private val data get() = app.backend.data
    /**
     * The saved profile of client "100015" as a map keyed by field names such as MiddleName and
     * Country; getValue throws if it is absent.
     */
    private val profile get() = data.clientProfiles.getValue("100015")

    /** Signs Alex in at studio 101 and opens the profile editor as the app starts it; waits for the form. */
    private fun openEditor(): Activity {
        app.signIn("alex@example.com", "Secret-123", 5001)
        app.startWithSavedStudio("101")
        return reopenEditor()
    }

    /** Opens the profile editor again for the member signed in; waits for the form. */
    private fun reopenEditor(): Activity {
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditProfileActivity::class.java)).setup().get()
        // A non-empty middle name is the sign the profile has loaded into the form, so this needs
        // the stored profile to have one.
        app.waitUntil { editor.requireViewById<TextView>(R.id.middleNameInput).text.isNotEmpty() }
        return editor
    }

    /** Types [text] into the pick-list [input] and picks the option the list then shows for it, as a member does. */
    private fun Activity.choose(input: Int, text: String) {
        val field = requireViewById<AutoCompleteTextView>(input)
        // Focus and the typed text make the field filter its options; the wait is for an option
        // equal to the text, not merely starting with it.
        field.requestFocus()
        field.setText(text)
        app.waitUntil { (0 until field.adapter.count).any { field.adapter.getItem(it).toString() == text } }
        val position = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == text }
        // Calls the item listener directly with no parent or view, as a tap on that option would,
        // so the listener must work from the position alone.
        field.onItemClickListener.onItemClick(null, null, position, position.toLong())
    }

    private fun Activity.save() {
        app.waitUntil { requireViewById<androidx.appcompat.widget.Toolbar>(R.id.appToolbar).menu.findItem(R.id.save_profile).isEnabled }
        // Runs one second of the main looper's fake time, so work posted with a delay up to then
        // has run before the save.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        requireViewById<androidx.appcompat.widget.Toolbar>(R.id.appToolbar).menu.performIdentifierAction(R.id.save_profile, 0)
    }

    @Test
    fun changingTheMiddleNameCountryAndProvinceSavesThem() {
        val editor = openEditor()
        assertEquals("Alex Morgan", editor.requireViewById<TextView>(R.id.fullName).text.toString())
        assertEquals("United Kingdom", editor.requireViewById<TextView>(R.id.countryInput).text.toString())

        editor.type(R.id.middleNameLayout, "Sam")
        editor.choose(R.id.countryInput, "Ireland")
        editor.choose(R.id.stateInput, "Leinster")
        editor.save()

        app.waitUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Sam", profile["MiddleName"])
        // Country and province are stored as codes, IE and L, not as the names picked from the
        // lists.
        assertEquals("IE", profile["Country"])
        assertEquals("L", profile["State"])
        // the app's stored client record, which the class detail's required-info check reads, and the editor again
        assertEquals("Sam", com.weldaza.fma.Application.requireInstance().credentialsManager.client.middleName)
        val reopened = reopenEditor()
        assertEquals(listOf("Sam", "Ireland", "Leinster"), listOf(R.id.middleNameInput, R.id.countryInput, R.id.stateInput)
            .map { reopened.requireViewById<TextView>(it).text.toString() })
    }

    @Test
    fun pickingABirthdayShowsItInTheEditorAndSavingSendsIt() {
        data.studios.first { it.gymId == 101 }.requiredFields += "BirthDate"
        val editor = openEditor()

        editor.requireViewById<TextView>(R.id.birthdayInput).performClick()
        app.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // DatePicker months are zero-based, so the 4 here is month 5 in the field and in the saved
        // value.
        picker.requireViewById<android.widget.DatePicker>(R.id.datePicker).updateDate(1990, 4, 17)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { editor.requireViewById<TextView>(R.id.birthdayInput).text.toString() == "5/17/1990" }
        editor.save()

        app.waitUntil { editor.isFinishing }
        // Only the prefix is checked, so the seconds and any zone suffix may vary.
        assertTrue(profile["BirthDate"]!!.startsWith("1990-05-17T00:00"))
    }

    @Test
    fun aRequiredFieldLeftEmptyShowsItsErrorAndSavesNothing() {
        val editor = openEditor()

        // Clearing a field the editor requires must stop the save at validation.
        editor.type(R.id.middleNameLayout, "")
        editor.save()

        app.waitUntil { editor.error(R.id.middleNameLayout) != null }
        assertEquals("This field is required", editor.error(R.id.middleNameLayout))
        assertTrue(!editor.isFinishing)
        // The backend still has the old middle name and got no PUT, so nothing was sent.
        assertEquals("Jordan", profile["MiddleName"])
        assertTrue(app.backend.requests.none { it.startsWith("PUT /connect/rest/user") })
    }

    /** Opens the liability waiver from the editor; waits for its text. */
    private fun Activity.openWaiver(): TextView {
        requireViewById<TextView>(R.id.liabilityWaiverMessage).performClick()
        app.waitUntil { findViewById<TextView>(R.id.liabilityWaiver)?.text?.isNotEmpty() == true }
        return requireViewById(R.id.liabilityWaiver)
    }

    @Test
    fun theWaiverShowsTheStudiosText() {
        data.studios.first { it.gymId == 101 }.liabilityRelease = "<p>I take part in classes <b>at my own risk</b>.</p>"

        val waiver = openEditor().openWaiver()

        // The HTML is rendered, so the tags are dropped and only the text is compared.
        assertEquals("I take part in classes at my own risk.", waiver.text.toString())
    }

    @Test
    fun signingUploadsTheSignatureAndTheWaiverShowsAsSigned() {
        val alex = data.clients.first { it.clientId == "100015" }
        // With the flag cleared, the editor shows the waiver as unsigned, as the checkbox
        // assertion confirms.
        alex.liabilityRelease = false
        val editor = openEditor()
        val checkbox = editor.requireViewById<android.widget.CheckBox>(R.id.liabilityWaiverCheckbox)
        assertTrue(checkbox.isShown && !checkbox.isChecked)

        editor.openWaiver()
        editor.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.appToolbar).menu.performIdentifierAction(R.id.sign_waiver, 0)
        // The editor starts signing for a result, and the intent it used builds the signature
        // activity.
        val started = shadowOf(editor).nextStartedActivityForResult
        val signing = Robolectric.buildActivity(com.weldaza.fma.views.LiabilitySignatureActivity::class.java, started.intent).setup().get()
        val pad = signing.requireViewById<android.view.View>(R.id.signatureView)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP)) {
            // ACTION_DOWN, ACTION_MOVE and ACTION_UP are 0, 2 and 1, so the stroke goes down at x
            // 10, moves to 50 and lifts at 30, all at y 10.
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10f + action * 20, 10f, 0))
        }
        val menu = signing.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.appToolbar).menu
        app.waitUntil { menu.findItem(R.id.menu_item).isVisible }
        menu.performIdentifierAction(R.id.menu_item, 0)
        app.waitUntil { signing.isFinishing }
        // The two activities were built separately, so the signing result is handed to the editor
        // by hand.
        shadowOf(editor).receiveResult(started.intent, shadowOf(signing).resultCode, shadowOf(signing).resultIntent)

        val signature = data.signatures.getValue("100015")
        assertEquals(0xFF.toByte() to 0xD8.toByte(), signature[0] to signature[1]) // a JPEG image
        // The upload also marks the client's liability release as signed.
        assertTrue(alex.liabilityRelease)
        app.waitUntil { editor.findViewById<android.widget.CheckBox>(R.id.liabilityWaiverCheckbox)?.isChecked == true } // back on the editor, signed
    }
}
