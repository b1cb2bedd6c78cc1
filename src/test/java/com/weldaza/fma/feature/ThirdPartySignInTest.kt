/*
 * Runs the third-party sign-in buttons through AppAuth inside Robolectric. signInWith plays the
 * browser's part: it taps the button and builds AuthorizationManagementActivity from the captured
 * intent. It then lets HostBrowser open the authorization page and turn it into a redirect, and
 * delivers that redirect to RedirectUriReceiverActivity. Finally it resumes the management
 * activity with the intent that activity forwards and passes the result back to the sign-in
 * screen. The tests then check either a signed-in member with a user fetch, or an error dialog
 * with the member still signed out.
 */
package com.weldaza.fma.feature

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session.UserSession
import backend.HostBrowser
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationArgs
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.tap
import com.weldaza.willowlondon.R
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInTest {

    @get:Rule
    val app = AppTestRule()

    private fun Activity.shows(id: Int) = findViewById<View>(id)?.isShown == true

    /**
     * Taps [provider] on [screen], then does the browser's part of the sign-in AppAuth starts: opens the provider's
     * authorization on the stand-in and hands its redirect to AppAuth's redirect activity, whose result returns to
     * [screen].
     */
    private fun signInWith(screen: Activity, provider: Int) {
        // Installed on the application before the tap, so the page AppAuth starts is one
        // HostBrowser opens, as asserted below.
        HostBrowser.install(RuntimeEnvironment.getApplication())
        app.waitUntil { screen.shows(provider) }
        screen.tap(provider)
        val authorization = app.nextStartedActivity()
        assertEquals(AuthorizationManagementActivity::class.java.name, authorization.component?.className)
        // setup() runs the management activity, which starts the browser intent captured next.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authorization).setup()
        val page = app.nextStartedActivity()
        assertTrue(HostBrowser.opens(page))
        // Paused and stopped as if the browser were in front, so the later newIntent, restart and
        // resume follow a real return.
        management.pause().stop()
        // HostBrowser.open answers the captured page with a redirect intent;
        // RedirectUriReceiverActivity receives it and starts the management activity again, which
        // is captured next.
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, HostBrowser.open(RuntimeEnvironment.getApplication(), page)).setup()
        // Delivering the forwarded intent and resuming lets the management activity read the
        // response and finish with a result.
        management.newIntent(app.nextStartedActivity()).restart().resume()
        assertTrue(management.get().isFinishing)
        // The result is passed to the sign-in screen by hand, as the answer to the original
        // authorization intent.
        shadowOf(screen).receiveResult(authorization, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    }

    @Test
    fun aProviderSignInFromTheSignInScreenStoresTheTokenAndSignsTheMemberIn() {
        val screen = app.openSignIn()
        signInWith(screen, R.id.continueWithGoogleButton)

        app.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())
        assertTrue(UserSession.isLoggedIn())
        // A provider sign-in is followed by a fetch of the user record from the backend.
        assertTrue(app.backend.requests.contains("GET /connect/rest/user"))
    }

    @Test
    fun aRefusedAuthorizationShowsTheErrorDialogAndTheMemberStaysSignedOut() {
        // A studio is saved without keeping the shell, because this test opens the screen itself
        // in CREATE_ACCOUNT mode.
        app.startWithSavedStudio("101")
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity::class.java)
            .putExtras(AuthenticationArgs(AuthenticationActivity.StartMode.CREATE_ACCOUNT).toBundle())
        val screen = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        signInWith(screen, R.id.continueWithFacebookButton)

        // A refused authorization surfaces as an AlertDialog, so the test polls the most recently
        // shown dialog.
        app.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sign-in failed", dialog.requireViewById<TextView>(R.id.alertTitle).text.toString())
        assertFalse(screen.isFinishing)
        assertFalse(KoinJavaComponent.get(AuthSession::class.java).isLoggedIn())
        assertFalse(UserSession.isLoggedIn())

        // The negative button dismisses the dialog and returns the screen to its sign-in choices,
        // shown by the e-mail button becoming visible.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        app.waitUntil { screen.shows(R.id.continueWithEmailButton) }
    }
}
