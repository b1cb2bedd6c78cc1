/*
 * Drives the main screen's Book tab against the test backend and compares its lists with the
 * backend's schedule. Helpers walk the whole view tree to find the shown list and read its texts.
 * Others rebuild a day's title the way the list formats it, and pick a day through the toolbar's
 * calendar dialog. Each test opens studio 101's shell and waits for rows. It then checks the tabs,
 * the rows, the navigation a tap causes, or the error shown when a request fails.
 */
package com.weldaza.fma.feature

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.texts
import com.weldaza.fma.views.widgets.calendarview.CalendarDialog
import com.weldaza.fma.views.widgets.calendarview.CalendarView
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough to lay out a few days of the schedule
class BookTabTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * These are read on each use rather than once when the test object is built.
     */
    private val schedule get() = app.backend.data.schedule
    private val today get() = schedule.today()

    private fun BottomNavigationActivity.tabs() = requireViewById<TabLayout>(R.id.book_tabs)

    private fun BottomNavigationActivity.tabTitles() = (0 until tabs().tabCount).map { tabs().getTabAt(it)!!.text.toString() }

    /** The texts of the list the shown tab displays. */
    private fun BottomNavigationActivity.rows(): List<String> =
        window.decorView.allViews().filterIsInstance<RecyclerView>().firstOrNull { it.id == android.R.id.list && it.isShown }
            ?.texts().orEmpty()

    /**
     * Walks depth-first, each view before its children and the children in order. A view that is
     * not a ViewGroup yields only itself.
     */
    private fun View.allViews(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.allViews() } ?: emptySequence())

    /**
     * Rebuilds a day's header as the list shows it: the weekday, " / ", the month name and a
     * two-digit day, upper-cased in the default locale. Taking the start of the day in the local
     * zone keeps the date from shifting when it becomes a Date.
     */
    private fun title(day: LocalDate): String = SimpleDateFormat("EEEE / MMMM dd", Locale.getDefault())
        .format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())).uppercase(Locale.getDefault())

    /** The texts of [day]'s section of the list: what follows its title, up to the next day's. */
    private fun List<String>.section(day: LocalDate): List<String> =
        dropWhile { it != title(day) }.drop(1).takeWhile { " / " !in it }

    /**
     * Tests start on a loaded schedule, because this waits until the shown list has rows.
     */
    private fun openBook(): BottomNavigationActivity {
        val shell = app.openShell("101")
        app.waitUntil { shell.rows().isNotEmpty() }
        return shell
    }

    /** Taps the toolbar's date selector and [day] in the calendar it opens, as a member would. */
    private fun BottomNavigationActivity.chooseDay(day: LocalDate) {
        // The date selector is found by its text. Clicking it shows the CalendarDialog, which
        // Robolectric records as the latest dialog.
        window.decorView.allViews().first { it is TextView && it.text == "Choose day" }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as CalendarDialog
        val calendar = dialog.window!!.decorView.allViews().filterIsInstance<CalendarView>().first()
        // This calls the dialog's own date callback as the calendar would. Months are zero-based
        // there, hence monthValue - 1.
        dialog.onSelectedDayChange(calendar, day.year, day.monthValue - 1, day.dayOfMonth)
        // The list counts as reloaded once its first row is the chosen day's title.
        app.waitUntil { rows().firstOrNull() == title(day) }
    }

    @Test
    fun theBookTabShowsTheStudiosTabsAndTodaysClasses() {
        val shell = openBook()

        // Titles are compared in tab order, so the second "Workshops" tab counts.
        assertEquals(listOf("Classes", "Workshops", "Workshops", "Treatments"), shell.tabTitles())
        val rows = shell.rows()
        assertEquals(title(today), rows.first())
        val classes = schedule.classes(5001, today, today)
        val section = rows.section(today)
        // Only rows that are class names are kept, so the staff, time and spaces-left lines are
        // ignored. The names must appear in the backend's order.
        assertEquals(classes.map { it.name }, section.filter { row -> classes.any { it.name == row } })
        assertTrue(classes.all { it.staff.name in section })
        // A spaces-left line is required only when some class is below capacity.
        if (classes.any { it.booked < it.capacity }) assertTrue(section.any { it.endsWith("spaces left") })
        assertTrue("GET /Subscribers/Tabs" in app.backend.requests)

        if (classes.isEmpty()) return
        // The click goes to the parent of the class name's text, as a member would tap the row.
        shell.window.decorView.allViews().first { it is TextView && it.text == classes.first().name }.let { it.parent as View }.performClick()
        val navController = shell.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.classDetailFragment, navController.currentDestination?.id)
        // The class detail screen must receive the class id and site 5001 as arguments.
        val arguments = navController.currentBackStackEntry?.arguments!!
        assertEquals(classes.first().id, arguments.getLong("classInstanceId"))
        assertEquals(5001L, arguments.getLong("siteId"))
    }

    @Test
    fun anotherDayShowsThatDaysClassesAndADayWithoutClassesSaysSo() {
        val shell = openBook()
        // Takes the first of the next six days that has classes. first() throws if none of them
        // does.
        val day = (1L..6L).map { today.plusDays(it) }.first { schedule.classes(5001, it, it).isNotEmpty() }

        shell.chooseDay(day)
        val rows = shell.rows()
        assertFalse(title(today) in rows)
        // Rows are matched against every weekly class name, so a class listed on the wrong day
        // makes the lists differ.
        assertEquals(schedule.classes(5001, day, day).map { it.name }, rows.section(day).filter { row ->
            schedule.weeklyClasses.any { it.name == row }
        })

        val free = today.plusDays(10)
        shell.chooseDay(free)
        // A day ten days ahead must show only its title and the empty message.
        assertEquals(listOf(title(free), "Nothing scheduled on this day"), shell.rows())
    }

    @Test
    fun theWorkshopAndTreatmentTabsListTheStudiosEnrollmentsAndAppointmentTypes() {
        val shell = openBook()

        // Each tab loads its list after it is selected, hence the wait before reading the rows.
        shell.tabs().getTabAt(1)!!.select()
        app.waitUntil { "Handstands Workshop" in shell.rows() }
        assertTrue(listOf("Handstands Workshop", "Beginners' Pilates Course").all { it in shell.rows() })
        assertTrue(shell.rows().any { it.endsWith("Maya Patel") })

        shell.tabs().getTabAt(2)!!.select()
        // This is the start date of the first workshop session the backend has for site 5001 from
        // today. That day's section must list the workshop, and today's section must hold only the
        // empty message.
        val first = schedule.workshopSessions(5001, today).first().second.start.toLocalDate()
        app.waitUntil { shell.rows().section(first).isNotEmpty() }
        assertTrue("Handstands Workshop" in shell.rows().section(first))
        assertEquals(listOf("Nothing scheduled on this day"), shell.rows().section(today))

        shell.tabs().getTabAt(3)!!.select()
        app.waitUntil { "Sports Massage" in shell.rows() }
        assertTrue("Personal Training" in shell.rows())
        assertFalse("Bike Fit" in shell.rows()) // another studio's
    }

    @Test
    fun theStudiosSettingsHideTheTabsItTurnedOff() {
        // Setting appointments to "0" before the shell opens removes the last tab.
        app.backend.data.studio(101).settings["enable_appointments"] = "0"
        val shell = openBook()

        assertEquals(listOf("Classes", "Workshops", "Workshops"), shell.tabTitles())
    }

    @Test
    fun aScheduleThatCannotBeLoadedShowsTheConnectionError() {
        // The class search fails from the start, so the schedule never loads. The test waits for
        // the dialog by the start of its text and then expects an empty list.
        app.backend.failing += "/connect/rest/class/search"
        val shell = app.openShell("101")

        app.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.any { it.startsWith("We could not reach") } == true }
        assertTrue(shell.rows().isEmpty())
    }
}
