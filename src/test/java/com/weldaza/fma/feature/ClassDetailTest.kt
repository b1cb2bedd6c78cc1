/*
 * Drives the class detail screen end to end: each test seeds or edits the backend data held by the
 * AppTestRule, opens the app shell on studio 101, steers the Book tab to one upcoming class and
 * acts on its buttons and dialogs. Views are found by walking the view tree for shown TextViews
 * with an exact text. Steps that depend on the app's asynchronous work wait with app.waitUntil.
 * Outcomes are checked both on screen and in the backend's visits. The helpers run in a fixed
 * order: sign in, open the shell, then reopen the class, which picks the day and taps its row.
 */
package com.weldaza.fma.feature

import android.Manifest
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import backend.Visit
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.views.widgets.calendarview.CalendarDialog
import com.weldaza.fma.views.widgets.calendarview.CalendarView
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough to show the whole screen
class ClassDetailTest {

    @get:Rule
    val app = AppTestRule()

    private val data get() = app.backend.data
    private val schedule get() = data.schedule

    /**
     * Yields the view and then all its descendants, depth first; the sequence is lazy, so a caller
     * that stops at the first match does not walk the whole tree.
     */
    private fun View.allViews(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.allViews() } ?: emptySequence())

    private fun BottomNavigationActivity.texts() = window.decorView.allViews()
        .filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }.toList()

    /** What the shown screen of the tab shows. */
    private fun BottomNavigationActivity.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.requireView()
        .allViews().filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }.toList()

    /**
     * Clicks the first shown TextView whose text matches exactly; first throws
     * NoSuchElementException when none does, so a missing button fails the test at the tap.
     */
    private fun BottomNavigationActivity.tap(text: String) =
        window.decorView.allViews().first { it is TextView && it.isShown && it.text == text }.performClick()

    /**
     * Gives an empty list, not null, while no dialog exists or the latest one is dismissed, so
     * waits on it simply keep polling.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.allViews()
        ?.filter { it is TextView && it.isShown && it.text.isNotEmpty() }?.map { (it as TextView).text.toString() }?.toList().orEmpty()

    private fun tapInDialog(text: String) = ShadowDialog.getLatestDialog().window!!.decorView.allViews()
        .first { it is TextView && it.text == text }.performClick()

    /** The first meeting of the weekly class [weeklyId] at studio 101 that is still to start. */
    private fun nextClass(weeklyId: Int) = schedule.classes(5001, schedule.today(), schedule.today().plusDays(6))
        .first { it.name == schedule.weeklyClasses.first { w -> w.id == weeklyId }.name && it.start.isAfter(LocalDateTime.now()) }

    private fun BottomNavigationActivity.chooseDay(day: LocalDate) {
        // Today needs no picking: the list already shows it, and the wait below for today's header
        // to disappear would never succeed.
        if (day == schedule.today()) return
        tap("Choose day")
        val dialog = ShadowDialog.getLatestDialog() as CalendarDialog
        // The dialog's listener takes a zero-based month, so a class whose monthValue is 3 is
        // passed as 2.
        dialog.onSelectedDayChange(dialog.window!!.decorView.allViews().filterIsInstance<CalendarView>().first(),
            day.year, day.monthValue - 1, day.dayOfMonth)
        // The day header as the list prints it, uppercased; once it is gone from the fragment, the
        // chosen day has loaded.
        val today = schedule.today().format(java.time.format.DateTimeFormatter.ofPattern("EEEE / MMMM dd")).uppercase()
        app.waitUntil { today !in screen() }
    }

    /** Starts the app on studio 101 (signed in as Alex unless told otherwise) and opens the class from the Book tab. */
    private fun openClass(weeklyId: Int, signedIn: Boolean = true): BottomNavigationActivity {
        if (signedIn) app.signIn("alex@example.com", "Secret-123", 5001)
        val shell = app.openShell("101")
        shell.reopen(weeklyId)
        return shell
    }

    private fun BottomNavigationActivity.reopen(weeklyId: Int) {
        val instance = nextClass(weeklyId)
        // A row showing a space count or Full means the class list has loaded, so callers reach
        // reopen while the list, not a detail, is on screen.
        app.waitUntil { screen().any { it.endsWith("spaces left") || it == "Full" } }
        chooseDay(instance.start.toLocalDate())
        app.waitUntil { instance.name in texts() }
        // Clicks the parent of the name label, the row, rather than the label itself.
        window.decorView.allViews().first { it is TextView && it.isShown && it.text == instance.name }.let { it.parent as View }.performClick()
        // The detail counts as loaded once Share is in the window, the class name shows twice in
        // the fragment and one of the ACTIONS buttons is present; the following tap therefore
        // finds its button.
        app.waitUntil { "Share" in texts() && screen().count { it == instance.name } == 2 && screen().any { it in ACTIONS } }
    }

    /** The stand-in changes its visits while the app runs: read a copy, taken under the list's lock. */
    private fun visitOf(weeklyId: Int): Visit? = data.visits.toList().firstOrNull { it.classId == nextClass(weeklyId).id && it.clientId == "100015" }

    @Test
    fun aSignedInMemberBooksAClassAndTheScreenThenOffersCancel() {
        val shell = openClass(1)
        // The expected label comes from the schedule: capacity 20 with 12 booked shows as 8 spaces
        // left.
        val spaces = nextClass(1).capacity - nextClass(1).booked
        assertTrue("$spaces spaces left" in shell.screen())

        shell.tap("Book")
        app.waitUntil { "You are booked into Morning Flow" in dialogTexts() }
        assertEquals("Booked", visitOf(1)?.status)
        tapInDialog("OK")

        shell.reopen(1)
        assertTrue("Cancel booking" in shell.screen())
        assertTrue("Add to calendar" in shell.screen())
    }

    @Test
    fun aFullClassOffersTheWaitlistAndTheMemberCanLeaveIt() {
        val shell = openClass(2) // HIIT Express: every place taken
        assertTrue(shell.screen().toString(), "Book" !in shell.screen())

        shell.tap("Join the waitlist")
        app.waitUntil { visitOf(2)?.status == "Waitlisted" }
        shell.reopen(2)
        shell.tap("Leave the waitlist")
        app.waitUntil { "Leave the waitlist for this class?" in dialogTexts() }
        tapInDialog("Leave the waitlist")
        // Leaving removes the visit altogether rather than changing its status, so the wait is for
        // null.
        app.waitUntil { visitOf(2) == null }
    }

    @Test
    fun cancellingInsideTheLateCancelWindowWarnsOfTheLateCancelAndEarlierItJustCancels() {
        // Seeds bookings for classes 1 and 4 straight into the backend as visits 901 and 904, so
        // both details offer Cancel booking without booking through the screen.
        for (weeklyId in listOf(1, 4)) {
            val instance = nextClass(weeklyId)
            data.visits += Visit(900L + weeklyId, "100015", 5001, instance.id, instance.name, instance.staff.id, instance.start, instance.end)
        }
        // 192 hours, eight days, is longer than the seven days nextClass looks ahead, so the
        // class's start is sure to fall inside the late-cancel window.
        data.lateCancelHours = 24L * 8
        val shell = openClass(1)
        shell.tap("Cancel booking")
        app.waitUntil { "Late cancel" in dialogTexts() }
        assertTrue(dialogTexts().first().startsWith("It is too late to cancel without a penalty"))
        tapInDialog("Late cancel")
        app.waitUntil { visitOf(1)?.status == "LateCancelled" }

        // With zero hours no start is inside the window; the value is set before reopen, so the
        // next detail is loaded with it.
        data.lateCancelHours = 0L
        shell.reopen(4)
        shell.tap("Cancel booking")
        app.waitUntil { "Cancel your booking for this class?" in dialogTexts() }
        tapInDialog("Cancel booking")
        app.waitUntil { visitOf(4)?.status == "Cancelled" }
    }

    @Test
    fun addToCalendarWritesTheClassToTheDevicesCalendar() {
        // Grants both calendar permissions up front, as writing an event into the device's
        // calendar needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        val instance = nextClass(1)
        data.visits += Visit(901, "100015", 5001, instance.id, instance.name, instance.staff.id, instance.start, instance.end)
        val shell = openClass(1)

        shell.tap("Add to calendar")
        app.waitUntil { app.calendar.events.isNotEmpty() }
        val event = app.calendar.events.single()
        assertEquals("Morning Flow", event.getAsString(CalendarContract.Events.TITLE))
        assertEquals(1L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        // The expected start reads the class's local time in the Europe/London zone, whatever the
        // test machine's own zone is.
        assertEquals(instance.start.atZone(java.time.ZoneId.of("Europe/London")).toInstant().toEpochMilli(),
            event.getAsLong(CalendarContract.Events.DTSTART))
        app.waitUntil { "Added to your calendar" in shell.texts() }
    }

    @Test
    fun aBookedMemberChecksInOnlyInsideTheSignInWindow() {
        val soon = LocalDateTime.now().plusMinutes(10)
        // Adds weekly class 9 on soon's weekday at soon's minute, with seconds and nanos cut, so
        // nextClass finds a meeting ten minutes away.
        schedule.weeklyClasses += backend.WeeklyClass(9, 5001, "Lunch Stretch", "Twenty minutes of stretching.", 303,
            soon.dayOfWeek, soon.toLocalTime().withSecond(0).withNano(0), 20, 10, 2)
        for (weeklyId in listOf(9, 4)) {
            val instance = nextClass(weeklyId)
            data.visits += Visit(910L + weeklyId, "100015", 5001, instance.id, instance.name, instance.staff.id, instance.start, instance.end)
        }
        val shell = openClass(4)
        // The refusal is only tried when class 4 starts more than 30 minutes out; otherwise it is
        // already inside the check-in window.
        if (nextClass(4).start.isAfter(LocalDateTime.now().plusMinutes(30))) {
            shell.tap("Check in")
            app.waitUntil { "You can check in from 30 minutes before the class" in dialogTexts() }
            assertTrue(visitOf(4)?.checkedIn == false)
            tapInDialog("OK")
        }

        // Back leaves the detail, so reopen can wait for the class list again.
        shell.onBackPressed()
        shell.reopen(9)
        shell.tap("Check in")
        app.waitUntil { "You are checked in" in shell.screen() }
        assertTrue(visitOf(9)?.checkedIn == true)
    }

    @Test
    fun aSignedOutMembersBookOpensSignIn() {
        val shell = openClass(1, signedIn = false)

        shell.tap("Book")
        val started = app.nextStartedActivity()
        assertEquals(AuthenticationActivity::class.java.name, started.component?.className)
        assertEquals(AuthenticationActivity.StartMode.LOGIN, started.getSerializableExtra("launchMode"))
        assertTrue(data.visits.none { it.classId == nextClass(1).id })
    }

    @Test
    fun aMemberWhoseProfileLacksWhatTheStudioRequiresIsSentToUpdateIt() {
        // Clearing liabilityRelease on client "100015" makes the booking stop at the
        // missing-details dialog instead of creating a visit.
        data.clients.first { it.clientId == "100015" }.liabilityRelease = false
        val shell = openClass(1)

        shell.tap("Book")
        app.waitUntil { "Your profile is missing details" in dialogTexts() }
        tapInDialog("Update profile")
        assertEquals(EditProfileActivity::class.java.name, app.nextStartedActivity().component?.className)
        assertTrue(visitOf(1) == null)
    }

    @Test
    fun shareSendsTheClassToTheSystemShareSheet() {
        val shell = openClass(1)

        shell.tap("Share")
        val chooser = app.nextStartedActivity()
        // The chooser carries the share intent in EXTRA_INTENT, and the message is that intent's
        // EXTRA_TEXT.
        val message = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message, message.startsWith("Join me at Morning Flow at Willow London Soho on "))
    }

    private companion object {
        /**
         * One of these buttons shows on any loaded detail; reopen waits for one before it returns.
         */
        val ACTIONS = setOf("Book", "Join the waitlist", "Cancel booking", "Leave the waitlist")
    }
}
