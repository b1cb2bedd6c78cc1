/*
 * Drives account creation, the taken-address path, field validation and the migration of an older
 * account, all through the sign-in activity that openSignIn opens. Helpers tap and type by view id
 * and wait on visibility, since each step shows its views only after the app's asynchronous work.
 * Outcomes are checked in three places: the errors on TextInputLayouts, the clients and request
 * log in the backend data, and the AuthSession taken from Koin after sign-in.
 */
package com.weldaza.fma.feature

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.error
import com.weldaza.fma.testing.tap
import com.weldaza.fma.testing.type
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * False both when the view is missing and when it is hidden.
     */
    private fun Activity.shows(id: Int) = findViewById<View>(id)?.isShown == true

    /** The dialog on screen, once the app shows it. */
    private fun dialog(): AlertDialog {
        app.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /** From sign-in, the create-account form's first step with [email], then its second step. */
    private fun Activity.startCreatingAccount(email: String) {
        app.waitUntil { shows(R.id.createAccountLink) }
        tap(R.id.createAccountLink)
        // Waits for the form and for the loading overlay to go before typing into the first step.
        app.waitUntil { shows(R.id.buttonNext) && !shows(R.id.loadingOverlay) }
        type(R.id.emailInputLayout, email)
        tap(R.id.buttonNext)
    }

    private fun Activity.signIn(email: String, password: String) {
        app.waitUntil { shows(R.id.signInButton) }
        type(R.id.emailContainer, email)
        type(R.id.passwordContainer, password)
        tap(R.id.signInButton)
        // Sign-in counts as done only once the activity is finishing.
        app.waitUntil { isFinishing }
    }

    @Test
    fun anAccountCreatedInTwoStepsExistsOnTheBackendAndItsMemberSignsIn() {
        val screen = app.openSignIn()
        screen.startCreatingAccount("robin@example.com")
        app.waitUntil { screen.shows(R.id.firstNameInputLayout) }
        // The second step keeps the e-mail from the first and does not let it be edited.
        assertFalse(screen.requireViewById<View>(R.id.email).isEnabled)
        screen.type(R.id.firstNameInputLayout, "Robin")
        screen.type(R.id.lastNameInputLayout, "Hale")
        screen.type(R.id.countryLayout, "United Kingdom")
        screen.type(R.id.passwordContainer, "Newpass-1")
        screen.type(R.id.confirmPasswordContainer, "Newpass-1")
        screen.tap(R.id.buttonNext)

        val checkYourEmail = dialog()
        assertEquals("Check your e-mail", checkYourEmail.text(R.id.alertTitle))
        val created = app.backend.data.clients.single { it.email == "robin@example.com" }
        // The stored client holds what was typed and the site id 5001, compared in one list so a
        // mismatch shows every field at once.
        assertEquals(listOf("Robin", "Hale", "Newpass-1", "5001"),
            listOf(created.firstName, created.lastName, created.password, created.siteId.toString()))
        checkYourEmail.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        screen.signIn("robin@example.com", "Newpass-1")
        // The sign-in activity finishes with RESULT_OK once the new member signs in.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())
    }

    @Test
    fun aTakenEmailIsToldAtTheFirstStepAndLeadsToSignIn() {
        val screen = app.openSignIn()
        screen.startCreatingAccount("alex@example.com")

        val exists = dialog()
        assertEquals("You already have an account", exists.text(R.id.alertTitle))
        // The positive button leads back to sign-in and away from the second step.
        exists.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil { screen.shows(R.id.signInButton) }
        assertFalse(screen.shows(R.id.firstNameInputLayout))
    }

    @Test
    fun aWeakPasswordAndMissingFieldsShowTheirErrorsAndCreateNoAccount() {
        val screen = app.openSignIn()
        screen.startCreatingAccount("not-an-address")
        // Read straight after the tap without waiting, so the address check runs on the tap
        // itself.
        assertEquals("Enter a valid e-mail address.", screen.error(R.id.emailInputLayout))

        screen.type(R.id.emailInputLayout, "kim@example.com")
        screen.tap(R.id.buttonNext)
        app.waitUntil { screen.shows(R.id.firstNameInputLayout) }
        screen.type(R.id.lastNameInputLayout, "Park")
        screen.type(R.id.passwordContainer, "weakpass")
        screen.type(R.id.confirmPasswordContainer, "weakpass")
        screen.tap(R.id.buttonNext)

        assertEquals("The password does not meet the requirements.", screen.error(R.id.passwordContainer))
        assertEquals("Enter your first name.", screen.error(R.id.firstNameInputLayout))
        // Only the wrong or empty fields carry errors; the filled last name has none.
        assertEquals(null, screen.error(R.id.lastNameInputLayout))
        // The backend logs requests as method and path, so the absence of a POST to the users
        // endpoint means nothing was sent.
        assertTrue(app.backend.requests.none { it == "POST /gateway/V2/Users" })
        assertTrue(app.backend.data.clients.none { it.email == "kim@example.com" })
    }

    @Test
    fun aLegacyAccountIsMigratedWithANewPasswordAndThenSignsIn() {
        val screen = app.openSignIn()
        // Signing in with the old password of an older account opens the migration form instead of
        // finishing sign-in.
        screen.type(R.id.emailContainer, "jo@example.com")
        screen.type(R.id.passwordContainer, "oldpass")
        screen.tap(R.id.signInButton)

        // The form fills from the account asynchronously, so the wait includes the country being
        // set.
        app.waitUntil { screen.shows(R.id.nextButton) && screen.requireViewById<TextView>(R.id.country).text.isNotEmpty() }
        assertEquals("Jo", screen.requireViewById<TextInputLayout>(R.id.firstNameInputLayout).editText!!.text.toString())
        assertEquals("United Kingdom", screen.requireViewById<TextView>(R.id.country).text.toString())
        screen.type(R.id.lastNameInputLayout, "Bloggs-Smith")
        screen.tap(R.id.nextButton)

        app.waitUntil { screen.shows(R.id.doneButton) }
        assertEquals("jo@example.com", screen.requireViewById<TextInputLayout>(R.id.emailContainer).editText!!.text.toString())
        screen.type(R.id.passwordContainer, "Newpass-2")
        screen.type(R.id.confirmPasswordContainer, "Newpass-3")
        screen.tap(R.id.doneButton)
        // a confirmation that does not match is told at its field, and nothing is migrated
        assertEquals("The passwords must match.", screen.error(R.id.confirmPasswordContainer))
        assertFalse(screen.shows(R.id.loadingOverlay))
        // The stored password is still the old one, so no migration reached the backend.
        assertEquals("oldpass", app.backend.data.clients.single { it.email == "jo@example.com" }.password)
        screen.type(R.id.confirmPasswordContainer, "Newpass-2")
        screen.tap(R.id.doneButton)

        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val migrated = app.backend.data.clients.single { it.email == "jo@example.com" }
        // Both the edited last name and the new password are written to the same client record.
        assertEquals("Bloggs-Smith" to "Newpass-2", migrated.lastName to migrated.password)
        app.waitUntil { screen.shows(R.id.signInButton) }
        // Back at sign-in, the e-mail is already filled in from the migration.
        assertEquals("jo@example.com", screen.requireViewById<TextInputLayout>(R.id.emailContainer).editText!!.text.toString())
        screen.signIn("jo@example.com", "Newpass-2")
        assertTrue(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())
    }
}
