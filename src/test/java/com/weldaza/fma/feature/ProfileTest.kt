package com.weldaza.fma.feature

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.profile.ProfileActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.tap
import com.weldaza.fma.testing.type
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val app = AppTestRule()

    /** Signs Alex in from the More tab, then opens their profile from its member entry. */
    private fun openProfile(): ProfileActivity {
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java, app.startWithSavedStudio("101")).setup()
        shell.get().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
        app.waitUntil { shell.get().findViewById<View>(R.id.more_sign_in)?.visibility == View.VISIBLE }
        shell.get().tap(R.id.more_sign_in)
        val signIn = Robolectric.buildActivity(AuthenticationActivity::class.java, app.nextStartedActivity()).setup().get()
        signIn.type(R.id.emailContainer, "alex@example.com")
        signIn.type(R.id.passwordContainer, "Secret-123")
        signIn.tap(R.id.signInButton)
        app.waitUntil { signIn.isFinishing }
        shell.pause().stop().restart().resume()
        app.waitUntil { shell.get().findViewById<TextView>(R.id.more_member_name)?.text?.toString() == "Alex Morgan" }
        shell.get().tap(R.id.more_member_name)
        val next = app.nextStartedActivity()
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(ProfileActivity::class.java, next).setup().get()
    }

    @Test
    fun theProfileShowsTheMembersNameAndVisitCount() {
        val profile = openProfile()
        app.waitUntil { profile.requireViewById<TextView>(R.id.profileVisitCount).text.toString() == "1 visit" }
        assertEquals("Alex Morgan", profile.requireViewById<TextView>(R.id.profileName).text.toString())
    }

    @Test
    fun aSignedOutMemberIsSentToSignIn() {
        app.startWithSavedStudio("101")
        Robolectric.buildActivity(ProfileActivity::class.java).setup()
        assertEquals(AuthenticationActivity::class.java.name, app.nextStartedActivity().component?.className)
    }
}
