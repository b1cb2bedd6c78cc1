/*
 * Books and enrols through the Book tab's detail screens, driving the views by their visible text.
 * tap waits until a text is shown and clicks its view or, when that view is not clickable, its
 * parent; dialogTexts reads the newest dialog that is still showing. Each test signs in a member
 * (client 100018 holds a pass, client 100015 holds none), opens studio 101's shell, walks to a
 * workshop, treatment or class, and checks the confirmation or refusal text along with the visits
 * and pass balance in app.backend.data. The h1600dp qualifier gives a tall screen, so more of each
 * screen is laid out at once.
 */
package com.weldaza.fma.feature

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.Navigation
import com.weldaza.fma.feature.book.NavigationBookFragmentDirections
import com.weldaza.fma.views.widgets.calendarview.CalendarDialog
import backend.Visit
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.willowlondon.R
import java.time.LocalDateTime
import com.weldaza.fma.testing.AppTestRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Booking from the schedule's detail screens: a workshop, an appointment, a class again and again; cancelling a visit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ScheduleBookingTest {

    @get:Rule
    val app = AppTestRule()

    private val data get() = app.backend.data

    /**
     * Walks depth-first, each parent before its children, and includes the view itself.
     */
    private fun View.allViews(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.allViews() } ?: emptySequence())

    private fun BottomNavigationActivity.texts() = window.decorView.allViews()
        .filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }.toList()

    /**
     * The first matching view in depth-first order is used, so a label that appears twice resolves
     * to the earlier one; a label that is not clickable is clicked through its parent.
     */
    private fun BottomNavigationActivity.tap(text: String) {
        app.waitUntil { text in texts() }
        window.decorView.allViews().first { it is TextView && it.isShown && it.text == text }.let {
            if (it.isClickable) it.performClick() else (it.parent as View).performClick()
        }
    }

    /**
     * Empty when no dialog is showing, so polling with in stays false until the dialog appears.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.allViews()
        ?.filter { it is TextView && it.isShown && it.text.isNotEmpty() }?.map { (it as TextView).text.toString() }?.toList().orEmpty()

    /** Signs Nina (who holds a pass) or another member in, and opens studio 101's Book tab. */
    private fun openBook(email: String = "nina@example.com", password: String = "Secret-789"): BottomNavigationActivity {
        app.signIn(email, password, 5001)
        return app.openShell("101")
    }

    /**
     * Filters a toList copy, a snapshot of the visits taken when it is called.
     */
    private fun visitsOf(clientId: String, name: String) = data.visits.toList().filter { it.clientId == clientId && it.name == name }

    @Test
    fun aMemberEnrolsInAWorkshopFromTheWorkshopsTab() {
        val shell = openBook()
        shell.tap("Workshops")
        shell.tap("Handstands Workshop")
        shell.tap("Enrol")

        app.waitUntil { "You are enrolled in Handstands Workshop" in dialogTexts() }
        // Enrolling is expected to create two Booked visits and to leave a pass balance of 2.
        assertEquals(listOf("Booked", "Booked"), visitsOf("100018", "Handstands Workshop").map { it.status })
        assertEquals(2, data.memberPasses.first { it.clientId == "100018" }.remaining)
    }

    @Test
    fun aFullWorkshopIsRefusedWithTheStandInsReason() {
        val shell = openBook()
        shell.tap("Workshops")
        shell.tap("Beginners' Pilates Course")
        shell.tap("Enrol")

        // The refusal text carries the backend's reason, and no visit may be created.
        app.waitUntil { "We could not book you: This workshop is full" in dialogTexts() }
        assertTrue(visitsOf("100018", "Beginners' Pilates Course").isEmpty())
    }

    @Test
    fun aMemberWithoutAPassIsOfferedThePassesThatPayForTheWorkshop() {
        val shell = openBook("alex@example.com", "Secret-123")
        shell.tap("Workshops")
        shell.tap("Handstands Workshop")
        shell.tap("Enrol")

        // Without a pass, Enrol starts the buy screen instead of booking anything.
        val buy = Robolectric.buildActivity(BuyActivity::class.java, app.nextStartedActivity()).setup().get()
        val rows = { buy.window.decorView.allViews().filter { it.id == R.id.pos_item_name && it.isShown }.map { (it as TextView).text.toString() }.toList() }
        app.waitUntil { rows().isNotEmpty() }
        // the studio's class passes, cheapest first (its default order); not the treatment
        assertEquals(listOf("Drop-in class", "10-class pass"), rows())
        assertTrue(visitsOf("100015", "Handstands Workshop").isEmpty())
    }

    @Test
    fun aMemberBooksAnAppointmentSlotFromTheTreatmentsTab() {
        val shell = openBook()
        shell.tap("Treatments")
        shell.tap("Sports Massage")
        app.waitUntil { shell.window.decorView.allViews().any { it is ListView && it.isShown && it.count > 0 } }
        val slots = shell.window.decorView.allViews().filterIsInstance<ListView>().first { it.isShown }
        // performItemClick runs the list's item-click listener for the first slot row.
        slots.performItemClick(slots.getChildAt(0), 0, 0)
        shell.tap("Book appointment")

        app.waitUntil { "Your Sports Massage is booked" in dialogTexts() }
        val visit = visitsOf("100018", "Sports Massage").single()
        assertEquals(listOf("Booked", "Appointment", 303L), listOf(visit.status, visit.programType, visit.staffId))
        assertEquals(2, data.memberPasses.first { it.clientId == "100018" }.remaining)
    }

    /** Opens the next Morning Flow still to start from the Book tab's list and its "Book multiple". */
    private fun openClassSignup(shell: BottomNavigationActivity): backend.ClassInstance {
        val schedule = data.schedule
        // first throws if no Morning Flow starts later today or in the next six days.
        val next = schedule.classes(5001, schedule.today(), schedule.today().plusDays(6))
            .first { it.name == "Morning Flow" && it.start.isAfter(LocalDateTime.now()) }
        app.waitUntil { shell.texts().any { it.endsWith("spaces left") } } // the Book tab has loaded its list
        // Navigates straight to the class detail with the class id, location 5001 and false,
        // instead of tapping the row.
        Navigation.findNavController(shell, R.id.nav_host_fragment)
            .navigate(NavigationBookFragmentDirections.actionToClassDetail(next.id, 5001, false))
        shell.tap("Book multiple")
        // The form is used only once Every is shown and no dialog is showing.
        app.waitUntil { "Every" in shell.texts() && ShadowDialog.getLatestDialog()?.isShowing != true }
        return next
    }

    @Test
    fun aMemberBooksAClassEveryWeekUntilTheEndDateFromBookMultiple() {
        val shell = openBook()
        val first = openClassSignup(shell)
        // An end date seven days after the first class leaves room for exactly two weekly
        // bookings.
        val end = first.start.toLocalDate().plusDays(7)
        val rows = shell.window.decorView.allViews().filterIsInstance<ListView>().first { it.isShown }
        rows.performItemClick(rows.getChildAt(3), 3, 0) // the end date
        app.waitUntil { ShadowDialog.getLatestDialog() is CalendarDialog }
        val calendar = ShadowDialog.getLatestDialog() as CalendarDialog
        // onSelectedDayChange takes a zero-based month, hence monthValue - 1.
        calendar.onSelectedDayChange(calendar.window!!.decorView.allViews().filterIsInstance<android.widget.CalendarView>().first(),
            end.year, end.monthValue - 1, end.dayOfMonth)
        shell.tap("Book classes")

        app.waitUntil { "Booking summary" in dialogTexts() }
        assertTrue("Add to calendar" in dialogTexts())
        val booked = visitsOf("100018", "Morning Flow")
        // Expected starts: the first class and the same time seven days later.
        assertEquals(listOf(first.start, first.start.plusDays(7)), booked.map { it.start })
        assertTrue(booked.all { it.status == "Booked" })
        // One booking leaves 2 in the other tests, so two bookings are expected to leave 1.
        assertEquals(1, data.memberPasses.first { it.clientId == "100018" }.remaining)
    }

    @Test
    fun aClassSignupWithoutAPassShowsTheStandInsReasonInTheSummary() {
        val shell = openBook("alex@example.com", "Secret-123")
        openClassSignup(shell)
        shell.tap("Book classes")

        app.waitUntil { "Booking summary" in dialogTexts() }
        assertTrue(dialogTexts().any { it.endsWith(": You have no payment option for this class") })
        assertTrue("Add to calendar" !in dialogTexts())
        // Only Morning Flow visits still to come are checked, so past visits in the seeded data do
        // not count.
        assertTrue(visitsOf("100015", "Morning Flow").none { it.start.isAfter(LocalDateTime.now()) })
    }
}
