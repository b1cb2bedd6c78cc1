/*
 * Robolectric tests drive the member profile screen against the fake backend held by the app rule,
 * covering the visit count, cancelling visits, opening visit detail, the passes and wallet tabs,
 * and the signed-out redirect. Each test changes app.backend.data first, so the profile's first
 * load already sees the new visits or passes, and then reaches the profile through the real
 * sign-in flow. Robolectric only records started activities, so each next screen is built by hand
 * from the intent the rule hands back. Every check polls with waitUntil, because data arrives
 * asynchronously.
 */
package com.weldaza.fma.feature

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import backend.MemberPass
import com.weldaza.fma.core.data.remote.model.Pass
import com.weldaza.fma.domainmapping.toDomain
import com.galrelor.connect.utils.time.DateFormatter
import backend.Visit
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import androidx.core.view.allViews
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.profile.PassesListAdapter
import com.weldaza.fma.feature.profile.ProfileWalletAdapter
import com.weldaza.fma.feature.profile.ProfileActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.tap
import com.weldaza.fma.testing.type
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.weldaza.fma.testing.texts
import androidx.navigation.findNavController

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * The rule supplies the fake backend, the start intent, the record of started activities and
     * the polling waitUntil that every test here relies on.
     */
    @get:Rule
    val app = AppTestRule()

    /** Signs Alex in from the More tab, then opens their profile from its member entry. */
    private fun openProfile(): ProfileActivity {
        // The intent from startWithSavedStudio launches the shell with a studio already chosen.
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java, app.startWithSavedStudio("101")).setup()
        shell.get().requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
        // The safe call returns null until the More fragment has inflated, so the wait keeps
        // polling instead of failing.
        app.waitUntil { shell.get().findViewById<View>(R.id.more_sign_in)?.visibility == View.VISIBLE }
        shell.get().tap(R.id.more_sign_in)
        val signIn = Robolectric.buildActivity(AuthenticationActivity::class.java, app.nextStartedActivity()).setup().get()
        signIn.type(R.id.emailContainer, "alex@example.com")
        signIn.type(R.id.passwordContainer, "Secret-123")
        signIn.tap(R.id.signInButton)
        app.waitUntil { signIn.isFinishing }
        // Cycles the shell through pause, stop, restart and resume, like coming back from the
        // sign-in screen, so whatever it runs on resume can happen before the member name is
        // awaited.
        shell.pause().stop().restart().resume()
        app.waitUntil { shell.get().findViewById<TextView>(R.id.more_member_name)?.text?.toString() == "Alex Morgan" }
        shell.get().tap(R.id.more_member_name)
        // Tapping the name only records an intent; asserting its class makes the test fail here
        // rather than build the wrong screen.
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
    fun anUpcomingVisitCanBeCancelledAndLeavesTheList() {
        val data = app.backend.data
        val tomorrow = data.schedule.today().plusDays(1)
        val spin = data.schedule.classes(5001, tomorrow, tomorrow.plusDays(5)).first()
        // Visit id 501 is read back after the cancel to check the backend status.
        data.visits += Visit(501, "100015", 5001, spin.id, spin.name, spin.staff.id, spin.start, spin.end)
        val profile = openProfile()
        val list = profile.requireViewById<RecyclerView>(R.id.profileList)
        app.waitUntil { list.rows().any { spin.name in it } }
        // The visit is expected at child 1, the same child whose action button is tapped next;
        // passing the row text as the message shows what was there instead.
        assertTrue(list.rows()[1], list.rows()[1].contains("with ${spin.staff.name} | Willow London Soho | Cancel"))

        list.getChildAt(1).requireViewById<Button>(R.id.actionButton).performClick()

        app.waitUntil { list.rows().none { spin.name in it } }
        // Once the only visit is cancelled, child 1 turns into the empty-state row.
        assertEquals("No upcoming visits | Classes you book show here. | Book a class", list.rows()[1])
        assertEquals("Cancelled", data.visits.first { it.id == 501L }.status)
    }

    /** The shell that the link the profile opened leads to, as Android resolves the link. */
    private fun openLink(): BottomNavigationActivity {
        val link = app.nextStartedActivity()
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo?.name
        // The link's data string is the failure message, so a link that resolves elsewhere is
        // named in the report.
        assertEquals(link.dataString, BottomNavigationActivity::class.java.name, resolved)
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, link).setup().get()
    }

    /** Adds [visit] to Alex's visits, opens the profile and taps the visit's upcoming row. */
    private fun openUpcoming(visit: Visit): BottomNavigationActivity {
        app.backend.data.visits += visit
        val list = openProfile().requireViewById<RecyclerView>(R.id.profileList)
        app.waitUntil { list.rows().any { visit.name in it } }
        // Taps child 1, where openUpcoming's single added visit appears, then follows the link the
        // row starts.
        list.getChildAt(1).performClick()
        return openLink()
    }

    @Test
    fun anUpcomingClassOpensItsDetail() {
        val tomorrow = app.backend.data.schedule.today().plusDays(1)
        val spin = app.backend.data.schedule.classes(5001, tomorrow, tomorrow.plusDays(5)).first()
        val shell = openUpcoming(Visit(501, "100015", 5001, spin.id, spin.name, spin.staff.id, spin.start, spin.end))
        app.waitUntil { "Cancel booking" in shell.window.decorView.texts() }
        assertEquals(spin.name, shell.window.decorView.texts().first())
    }

    @Test
    fun anUpcomingAppointmentOpensItsDetailWhichCancelsIt() {
        // Zeroing the seconds and nanos gives a start at exactly 11:00, three days ahead, so the
        // appointment is always upcoming.
        val start = java.time.LocalDateTime.now().plusDays(3).withHour(11).withMinute(0).withSecond(0).withNano(0)
        val shell = openUpcoming(Visit(7701, "100015", 5001, 7701, "Sports Massage", 303, start, start.plusMinutes(60), programType = "Appointment"))
        // The lambda is called again each time, because the confirm dialog and the result dialog
        // are separate dialogs; it gives null while none is showing.
        val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        app.waitUntil { "Cancel appointment" in shell.window.decorView.texts() }
        shell.window.decorView.allViews.first { it is Button && it.text == "Cancel appointment" }.performClick()
        app.waitUntil { dialog()?.texts()?.contains("Cancel your Sports Massage?") == true }
        dialog()!!.allViews.first { it is TextView && it.text == "Yes" }.performClick()

        // The backend status must change before the result dialog is awaited, so the cancel is
        // proven to have reached the data.
        app.waitUntil { "Cancelled" == app.backend.data.visits.first { it.id == 7701L }.status }
        app.waitUntil { dialog()?.texts()?.contains("Your appointment has been cancelled.") == true }
        dialog()!!.allViews.first { it is TextView && it.text == "OK" }.performClick()
        val nav = shell.findNavController(R.id.nav_host_fragment)
        // After OK the shell goes to the Book destination; switching to More then checks that the
        // navigation graph still responds.
        app.waitUntil { nav.currentDestination?.id == R.id.navigationBook }
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
        app.waitUntil { nav.currentDestination?.id == R.id.moreFragment }
    }

    @Test
    fun withoutAnActivePassBuyOpensTheBuyTabsCategories() {
        val profile = openProfile()
        profile.requireViewById<TabLayout>(R.id.profileTabs).getTabAt(1)!!.select()
        // tabList stays null until the pager creates the Passes page, so the wait covers both the
        // page and its Buy button.
        app.waitUntil { profile.tabList<PassesListAdapter>()?.texts()?.contains("Buy") == true }
        profile.tabList<PassesListAdapter>()!!.allViews.first { it is Button && it.text == "Buy" }.performClick()
        val shell = openLink()
        app.waitUntil { "Classes" in shell.window.decorView.texts() }
        assertEquals(R.id.categoriesFragment, shell.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun activeAndInactivePassesAreSplit() {
        val today = java.time.LocalDate.now()
        app.backend.data.memberPasses += MemberPass("100015", 5001, 1002, "10-class pass", 7, today.minusDays(30), today.plusDays(150), 9002)
        app.backend.data.memberPasses += MemberPass("100015", 5001, 1002, "10-class pass", 3, today.minusDays(200), today.minusDays(20), 9003)
        val profile = openProfile()
        profile.requireViewById<TabLayout>(R.id.profileTabs).getTabAt(1)!!.select()
        val list = { profile.tabList<PassesListAdapter>() }
        // Five items: the "Active" header, the active pass, the "Inactive" header, and two
        // inactive rows below the fold.
        app.waitUntil { list()?.adapter?.itemCount == 5 }
        assertEquals(listOf("Active", "10-class pass | 7 of 10 remaining | Expires ${expiry(today.plusDays(150))}", "Inactive"),
            list()!!.rows().take(3))
        // rows only reads attached children, so the list is scrolled to bring the last two items
        // on screen.
        list()!!.scrollToPosition(4)
        app.waitUntil { list()!!.rows().last() == "Drop-in class | 1 of 1 used" }
        assertEquals("10-class pass | 7 of 10 used", list()!!.rows().dropLast(1).last())
    }

    @Test
    fun aPassWithoutDatesStillMapsSoThePassListLoads() {
        val pass = Pass(1, 1002, "Guest pass", 1, 1, null, null, null, false, 1, "Class", "Soho", 5001, 100015, null)
        assertEquals("Guest pass", pass.toDomain(true).name)
    }

    @Test
    fun theWalletListsTheCardAndPurchases() {
        val profile = openProfile()
        profile.requireViewById<TabLayout>(R.id.profileTabs).getTabAt(2)!!.select()
        val list = { profile.tabList<ProfileWalletAdapter>() }
        // As with passes, five items, of which only the first three are attached before scrolling.
        app.waitUntil { list()?.adapter?.itemCount == 5 }
        assertEquals(listOf("Payment methods", "Visa | 4242 | Willow London Soho | Expires 04/2028", "Add a card"), list()!!.rows().take(3))
        list()!!.scrollToPosition(4)
        app.waitUntil { list()!!.rows().last() == "Drop-in class | Purchased 10/1/26, 9:30 AM | £18.00" }
    }

    /**
     * Converts the date to a java.util.Date at local midnight and formats it with the same
     * DateFormatter call, so the expected expiry text follows the device's zone and locale.
     */
    private fun expiry(date: java.time.LocalDate): String =
        DateFormatter.create(3).format(java.util.Date.from(date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()))

    /** The list of the profile's tab whose adapter is [A]. */
    private inline fun <reified A> ProfileActivity.tabList(): RecyclerView? =
        requireViewById<ViewPager2>(R.id.profilePager).descendants.filterIsInstance<RecyclerView>().firstOrNull { it.adapter is A }

    /**
     * Joins the shown TextViews of each attached row with " | ", skipping hidden ones; a row with
     * a title "Spin" and a button "Cancel" gives "Spin | Cancel".
     */
    private fun RecyclerView.rows(): List<String> = (0 until childCount).map { i ->
        (getChildAt(i) as ViewGroup).descendants.filterIsInstance<TextView>().filter { it.isShown }.joinToString(" | ") { it.text }
    }

    @Test
    fun aSignedOutMemberIsSentToSignIn() {
        app.startWithSavedStudio("101")
        // The profile is built with no signed-in member, so the first intent it starts should be
        // the sign-in screen.
        Robolectric.buildActivity(ProfileActivity::class.java).setup()
        assertEquals(AuthenticationActivity::class.java.name, app.nextStartedActivity().component?.className)
    }
}
