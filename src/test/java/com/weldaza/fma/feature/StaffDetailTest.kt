/*
 * Checks the teacher detail screen, StaffActivity, reached both from a class in the shell's
 * schedule and by launching it directly with staff and site ids. The tall "h1600dp" qualifier
 * gives the schedule room to lay out more rows at once. Views are found by walking the decor view
 * for a TextView with a given text, and the click goes to that text's parent view.
 */
package com.weldaza.fma.feature

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.weldaza.fma.feature.staff.StaffActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class StaffDetailTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * Yields the view and then its descendants depth-first in preorder; the sequence is lazy, so
     * first {} stops walking at the first match.
     */
    private fun View.allViews(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.allViews() } ?: emptySequence())

    /**
     * Builds the launch intent by hand with a Long "staff_id" and the site id as the String
     * "5001".
     */
    private fun openStaff(staffId: Long): StaffActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StaffActivity::class.java)
            .putExtras(bundleOf("staff_id" to staffId, "site_id" to "5001"))
        return Robolectric.buildActivity(StaffActivity::class.java, intent).setup().get()
    }

    @Test
    fun aClassesTeacherOpensTheirDetailWithNameAndBio() {
        val shell = app.openShell("101")
        val schedule = app.backend.data.schedule
        // Takes studio 5001's classes from today through six days later, seven days in all;
        // choosing the first class that starts after now skips ones already past.
        val week = schedule.classes(5001, schedule.today(), schedule.today().plusDays(6))
        val name = week.first { it.start.isAfter(LocalDateTime.now()) }.name
        app.waitUntil { name in shell.window.decorView.texts() }
        // The title's parent row is clicked, which opens the class detail listing the teacher and
        // a Share action.
        shell.window.decorView.allViews().first { it is TextView && it.text == name }.let { it.parent as View }.performClick()
        val teacher = week.first { it.name == name }.staff
        // Waiting for "Share" as well confirms that the class detail is showing, not just a
        // schedule row that happens to contain the teacher's name.
        app.waitUntil { teacher.name in shell.window.decorView.texts() && "Share" in shell.window.decorView.texts() }

        shell.window.decorView.allViews().first { it is TextView && it.text == teacher.name }.let { it.parent as View }.performClick()
        val started = app.nextStartedActivity()
        assertEquals(StaffActivity::class.java.name, started.component?.className)
        // The id is sent as a Long extra; 0 is returned only if the extra is missing.
        assertEquals(teacher.id, started.getLongExtra("staff_id", 0))

        val staff = Robolectric.buildActivity(StaffActivity::class.java, started).setup().get()
        app.waitUntil { teacher.bio in staff.window.decorView.texts() }
        assertTrue(teacher.name in staff.window.decorView.texts())
    }

    @Test
    fun aTeacherLoadsFromTheStaffServiceAndAnUnknownOneShowsTheError() {
        app.openShell("101")

        // Opened directly with id 302, the teacher is loaded with GET /Users/Staff, which the
        // recorded requests confirm.
        val tom = openStaff(302)
        app.waitUntil { "Tom is a former rower who coaches strength and HIIT." in tom.window.decorView.texts() }
        assertTrue("Tom Byrne" in tom.window.decorView.texts())
        assertTrue("GET /Users/Staff" in app.backend.requests)

        // Id 999 has no staff entry yet, so the screen shows its error and a Retry action.
        val unknown = openStaff(999)
        app.waitUntil { "We could not load this teacher" in unknown.window.decorView.texts() }
        assertTrue("Retry" in unknown.window.decorView.texts())

        // Adding the teacher to the backend data before tapping Retry shows that Retry makes a new
        // request and does not reuse the failure.
        app.backend.data.schedule.staff += backend.Staff(999, 5001, "Ana", "Ruiz", "Ana teaches barre.")
        unknown.window.decorView.allViews().first { it is TextView && it.text == "Retry" }.performClick()
        app.waitUntil { "Ana teaches barre." in unknown.window.decorView.texts() }
        assertTrue("We could not load this teacher" !in unknown.window.decorView.texts())
    }
}
