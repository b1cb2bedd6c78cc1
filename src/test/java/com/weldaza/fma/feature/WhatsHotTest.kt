/*
 * Opens the "Winter offers" promotions group from the More tab of studio "102" and checks its
 * pager. Each promotion is its own child-fragment page with a title and description, and the
 * toolbar carries the group's name. Pages are read from the screen's child fragments, so only
 * pages the pager has already created can be found; this is why the second title is awaited after
 * switching pages.
 */
package com.weldaza.fma.feature

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WhatsHotTest {

    @get:Rule
    val app = AppTestRule()

    @Test
    fun aPromotionsGroupOfTheMoreTabShowsItsPromotionsAPageEach() {
        val screen = app.openMoreItem("102", "Winter offers")
        // Evaluated again on each call, because page fragments appear only as the pager creates
        // them.
        val pages = { screen.childFragmentManager.fragments.map { it.requireView() } }
        val title = { page: android.view.View -> page.requireViewById<TextView>(R.id.promo_title).text.toString() }

        app.waitUntil { pages().any { title(it) == "Bring a friend" } }
        assertEquals("Winter offers", screen.requireView().requireViewById<Toolbar>(R.id.appToolbar).title)
        assertEquals("Your friend's first class is free in December.",
            pages().single { title(it) == "Bring a friend" }.requireViewById<TextView>(R.id.promo_description).text.toString())

        val pager = screen.requireView().requireViewById<ViewPager2>(R.id.promos_pager)
        // Two promotions give two pages, so setting currentItem to 1 moves to the last one.
        assertEquals(2, pager.adapter!!.itemCount)
        pager.currentItem = 1
        app.waitUntil { pages().any { title(it) == "10-class pass" } }
    }
}
