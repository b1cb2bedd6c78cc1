/*
 * Drives the e-mail sign-in screen end to end under Robolectric. AppTestRule supplies a fake
 * backend, capture of started activities and a polling waitUntil. The first test goes from the
 * More tab of the bottom-navigation shell into AuthenticationActivity and back. The shell is
 * paused and stopped while sign-in is in front, then restarted to show the refreshed tab. The
 * other tests open the sign-in screen directly and read the outcome from field errors, the message
 * banner and both session holders, AuthSession from Koin and UserSession, which are checked
 * together.
 */
package com.weldaza.fma.feature

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.session.UserSession
import com.galrelor.connect.utils.ConnectConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.tap
import com.weldaza.fma.testing.type
import com.weldaza.fma.testing.error
import com.weldaza.fma.views.BrowserActivity
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * Returns the banner's header text only while the loginMessage container is visible, and null
     * otherwise, so waiting for banner() != null waits for the banner to appear rather than for
     * text left in a hidden view.
     */
    private fun Activity.banner() = requireViewById<TextView>(R.id.messageHeader).text.toString()
        .takeIf { requireViewById<View>(R.id.loginMessage).visibility == View.VISIBLE }

    @Test
    fun signingInFromTheMoreTabReturnsToItWithTheMembersName() {
        // The shell is launched from the intent that startWithSavedStudio("101") returns; setup()
        // takes it through create, start and resume.
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java, app.startWithSavedStudio("101")).setup()
        shell.get().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
        // Selecting the tab does not show the sign-in entry at once, so the test polls until it is
        // visible before tapping it.
        app.waitUntil { shell.get().findViewById<View>(R.id.more_sign_in)?.visibility == View.VISIBLE }
        shell.get().tap(R.id.more_sign_in)

        // The tap only records an intent under Robolectric; nextStartedActivity returns it, and it
        // is built into a real activity below.
        val started = app.nextStartedActivity()
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        // The shell goes to the background while sign-in is in front, so the later
        // restart().resume() follows the lifecycle of a real return to it.
        shell.pause().stop()
        val signIn = Robolectric.buildActivity(AuthenticationActivity::class.java, started).setup().get()
        signIn.type(R.id.emailContainer, "alex@example.com")
        signIn.type(R.id.passwordContainer, "Secret-123")
        signIn.tap(R.id.signInButton)

        // Success shows as the sign-in activity finishing with RESULT_OK; nothing hands that
        // result to the shell, which picks up the new state when restarted.
        app.waitUntil { signIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        assertTrue(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())
        assertTrue(UserSession.isLoggedIn())
        shell.restart().resume()
        // The member's name loads asynchronously after resume, so the test polls for it before
        // checking that the sign-in entry is gone.
        app.waitUntil { shell.get().findViewById<TextView>(R.id.more_member_name)?.text?.toString() == "Alex Morgan" }
        assertEquals(View.GONE, shell.get().requireViewById<View>(R.id.more_sign_in).visibility)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordShowTheirErrorsAndLeaveTheMemberSignedOut() {
        val signIn = app.openSignIn()
        // With both fields empty, validation fails before any request; only the e-mail error is
        // awaited because both errors are expected to be set together.
        signIn.tap(R.id.signInButton)
        app.waitUntil { signIn.error(R.id.emailContainer) != null }
        assertEquals("Enter your e-mail address.", signIn.error(R.id.emailContainer))
        assertEquals("Enter your password.", signIn.error(R.id.passwordContainer))

        signIn.type(R.id.emailContainer, "alex@example.com")
        signIn.type(R.id.passwordContainer, "not-my-password")
        signIn.tap(R.id.signInButton)
        // A wrong password produces the banner rather than field errors, and the e-mail error from
        // the first attempt has been cleared.
        app.waitUntil { signIn.banner() != null }

        assertEquals("Sign-in failed", signIn.banner())
        assertEquals(null, signIn.error(R.id.emailContainer))
        // The activity stays open, and neither session holder reports a signed-in member.
        assertFalse(signIn.isFinishing)
        assertFalse(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun anUnverifiedMemberResendsTheVerificationEmailAndForgotPasswordOpensTheSignInServicesPage() {
        val signIn = app.openSignIn()
        // These credentials produce the not-verified banner rather than a sign-in, as asserted
        // below.
        signIn.type(R.id.emailContainer, "sam@example.com")
        signIn.type(R.id.passwordContainer, "Secret-456")
        signIn.tap(R.id.signInButton)
        app.waitUntil { signIn.banner() != null }
        assertEquals("Your e-mail address is not verified yet", signIn.banner())
        assertFalse(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())

        // The sub-header under the banner acts as the resend action. The backend records each
        // verification e-mail sent, so the list must hold exactly this one address.
        signIn.tap(R.id.messageSubHeader)
        app.waitUntil { signIn.banner() == "Verification e-mail sent" }
        assertEquals(listOf("sam@example.com"), app.backend.data.verificationEmailsSent)

        signIn.tap(R.id.forgotPasswordLink)
        val browser = app.nextStartedActivity()
        assertEquals(BrowserActivity::class.java.name, browser.component?.className)
        // The expected page is built from the backend URL system property read at run time, with
        // the path appended directly and no separator added.
        val backendUrl = System.getProperty(ConnectConfig.BACKEND_URL_SETTING)
        assertEquals(backendUrl + "identity/forgotpassword", browser.getStringExtra(BrowserActivity.EXTRA_URL))
    }
}
