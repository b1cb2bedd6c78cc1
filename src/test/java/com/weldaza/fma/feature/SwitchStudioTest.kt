/*
 * Covers the studio picker dialog opened from the More tab: favourites, choosing a studio and the
 * list's error state. openPicker finds LocationPickerDialogFragment nested among child fragments
 * and waits until its rows name exactly the expected other studios, in order. rows() measures and
 * lays out the RecyclerView by hand so that its children exist to be read. After a studio is
 * chosen, the test checks AppPreferences, the backend requests and what the shell shows for the
 * new studio.
 */
package com.weldaza.fma.feature

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.data.remote.visits.SavedIdStore
import com.weldaza.fma.feature.location.LocationPickerDialogFragment
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.willowlondon.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwitchStudioTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * A getter, so each read calls AppPreferences.getInstance again rather than holding a value
     * from before the test changed it.
     */
    private val preferences get() = AppPreferences.getInstance(RuntimeEnvironment.getApplication())

    /** Opens the studio picker from the More tab and waits until it lists the other studios as [expected]. */
    private fun FragmentActivity.openPicker(expected: List<String>): LocationPickerDialogFragment {
        requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.more_nav
        val selector = { findViewById<View>(R.id.more_location_selector) }
        app.waitUntil { selector()?.isShown == true }
        selector()!!.performClick()
        var picker: LocationPickerDialogFragment? = null
        app.waitUntil {
            // The picker sits two or three fragment levels down, so this searches the children of
            // the activity's fragments and their children. It is found again on every poll because
            // it may not be attached yet.
            picker = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<LocationPickerDialogFragment>().firstOrNull()
            // The lists are compared in order, so the wait checks the sort order as well as which
            // studios are present.
            picker?.rows()?.map { it.title() } == expected
        }
        return picker!!
    }

    private fun LocationPickerDialogFragment.rows(): List<View> {
        val list = dialog?.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        // Measures the list at an exact 1080 px width with unbounded height and lays it out, so
        // that every row, not only those fitting a given height, becomes a child that can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Only TextViews that are shown contribute text, so hidden labels never match.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    private fun View.title() = requireViewById<TextView>(R.id.pickerTitle).text.toString()
    private fun View.star() = requireViewById<CheckBox>(R.id.pickerStar)

    @Test
    fun markingAFavouriteKeepsItFirstAndChoosingAStudioSwitchesToItAndLoadsIt() {
        // Studio "102" is the current one and appears as the selected location, so the rows list
        // the other three studios.
        val shell = app.openShell("102")

        // the other studios, by name
        val picker = shell.openPicker(listOf("Willow Dublin", "Willow Edinburgh", "Willow London Soho"))
        val selected = picker.requireDialog().requireViewById<View>(R.id.selectedLocationView)
        assertEquals("Willow London Shoreditch", selected.title())
        // Starring a row saves its id through SavedIdStore; the wait checks that the stored list
        // is exactly [103], the starred studio.
        picker.rows().first { it.title() == "Willow Edinburgh" }.star().performClick()
        val favourites = GlobalContext.get().get<SavedIdStore>()
        app.waitUntil { runBlocking { favourites.getIds() } == listOf(103L) }
        picker.dismiss()

        app.waitUntil { !picker.isAdded }
        // When the picker is reopened, the favourite comes first and the other two keep their
        // earlier relative order.
        val again = shell.openPicker(listOf("Willow Edinburgh", "Willow Dublin", "Willow London Soho"))
        assertTrue(again.rows().first().star().isChecked)
        assertFalse(again.rows().last().star().isChecked)

        // Tapping a row that is not selected switches to that studio and closes the dialog.
        again.rows().first { it.title() == "Willow London Soho" }.performClick()
        app.waitUntil { !again.isAdded }

        // The choice is stored as the gym id "101" together with its location info, and that
        // studio's data has been requested from the backend.
        assertEquals("101", preferences.gymId)
        assertEquals("Willow London Soho", preferences.locationInfo?.contactInfo?.title)
        assertTrue("GET /api2/gym/101" in app.backend.requests)

        // the shell now shows the new studio: its contact screen has Soho's address
        val items = { shell.findViewById<LinearLayout>(R.id.more_items) }
        // The More list is rebuilt for the new studio, so the test polls for the entry before
        // opening it and checking for the new studio's address.
        app.waitUntil { items()?.children?.any { (it as TextView).text == "Location info" } == true }
        items()!!.children.first { (it as TextView).text == "Location info" }.performClick()
        app.waitUntil { shell.window.decorView.texts().any { it.contains("12 Greek Street") } }
    }

    @Test
    fun aBackendThatFailsTheListShowsTheErrorAndRefreshLoadsTheListOnceItAnswers() {
        val shell = app.openShell("102")
        // The all-studios endpoint is made to fail before the picker opens, so its first load
        // fails.
        app.backend.failing += "/api2/all_gym/1"

        // The picker is shown directly, not from the More tab, so the failed load is the first
        // thing its list shows.
        val picker = LocationPickerDialogFragment.newInstance()
        picker.show(shell.supportFragmentManager, "picker")
        val header = RuntimeEnvironment.getApplication().getString(R.string.generic_error_message_header)
        // The expected header is read from the app's string resource rather than written out in
        // the test.
        app.waitUntil { picker.dialog?.findViewById<TextView>(R.id.emptyHeader)?.text?.toString() == header }
        val dialog = picker.requireDialog()
        assertTrue(dialog.requireViewById<View>(R.id.emptyLayout).isShown)
        assertFalse(dialog.requireViewById<View>(R.id.list).isShown)

        // Once the endpoint answers again, the refresh button reloads the list and the empty
        // layout is hidden.
        app.backend.failing -= "/api2/all_gym/1"
        dialog.requireViewById<View>(R.id.refreshButton).performClick()
        app.waitUntil { picker.rows().map { it.title() } == listOf("Willow Dublin", "Willow Edinburgh", "Willow London Soho") }
        assertFalse(dialog.requireViewById<View>(R.id.emptyLayout).isShown)
    }
}
