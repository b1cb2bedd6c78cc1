/*
 * Exercises the video tab of the bottom-navigation shell: the sign-in gate, the newest-videos row,
 * categories, a paged category list, the player, and the error and membership states. The tab's
 * categoryList uses a ConcatAdapter: index 0 holds the newest-videos row and index 1 the
 * categories, and the helpers reach each by index. Views are found by their text among visible
 * views only, and taps climb to the nearest clickable ancestor. openVideoTab opens the shell,
 * signs in and then selects the tab, so the tab loads for a signed-in member.
 */
package com.weldaza.fma.feature

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.video.VideoCategoriesAdapter
import com.weldaza.fma.feature.video.VideoPagedAdapter
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoTabTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * Skips any view that is not VISIBLE together with all its children, so text inside hidden
     * containers is ignored.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first visible TextView whose text is exactly this one; returns
     * null if none is showing.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view showing [text] as a member would: the nearest clickable view holding it. */
    private fun BottomNavigationActivity.tap(text: String) {
        app.waitUntil { find(window.decorView, text) != null }
        var view = find(window.decorView, text)
        // Climbs parents until it reaches a clickable view; the !! fails the test if the text has
        // no clickable ancestor.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun BottomNavigationActivity.shows(text: String) = find(window.decorView, text) != null

    private fun openVideoTab(gymId: String, siteId: Long): BottomNavigationActivity {
        val shell = app.openShell(gymId)
        // The site id passed here, 5001, matches the network id in the video request paths checked
        // below.
        app.signIn("alex@example.com", "Secret-123", siteId)
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.video_nav
        return shell
    }

    /**
     * Index 1 of the ConcatAdapter is the categories adapter; index 0 is the newest-videos row.
     */
    private fun BottomNavigationActivity.categories(): VideoPagedAdapter =
        (requireViewById<RecyclerView>(R.id.categoryList).adapter as ConcatAdapter).adapters[1] as VideoPagedAdapter

    /** Waits for the tab's categories, each with its first videos, and taps the "View all" of [name]. */
    private fun BottomNavigationActivity.openCategory(name: String) {
        // All three categories, each with at least one video, must be loaded before the target row
        // can be located.
        app.waitUntil { categories().currentList.orEmpty().let { it.size == 3 && it.all { row -> row.videos.isNotEmpty() } } }
        // Adding 1 turns the category's index in the categories adapter into its position in the
        // ConcatAdapter, because the single newest-videos row is at position 0; for example, index
        // 2 becomes position 3.
        val position = categories().currentList!!.indexOfFirst { it.category.name == name } + 1
        val list = requireViewById<RecyclerView>(R.id.categoryList)
        list.scrollToPosition(position)
        // Scrolling does not bind the row at once, so the test polls for its view holder before
        // clicking View all.
        app.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.viewAll).performClick()
    }

    @Test
    fun theTabSendsASignedOutMemberToSignInAndShowsAMemberTheNewestVideosAndTheStudiosCategories() {
        val shell = app.openShell("101")
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.video_nav
        app.waitUntil { shell.shows("Sign in to watch the studio's videos") }
        shell.tap("Sign in")
        val signIn = app.nextStartedActivity()
        assertEquals(AuthenticationActivity::class.java.name, signIn.component?.className)
        // A signed-out member is sent to sign-in in LOGIN mode, which is read back from the
        // "launchMode" extra.
        assertEquals(AuthenticationActivity.StartMode.LOGIN, signIn.extras!!.getSerializable("launchMode"))

        app.signIn("alex@example.com", "Secret-123", 5001)
        app.waitUntil { shell.shows("New videos") && shell.shows("Tabata burn") }
        // The newest row holds a single item whose five videos are listed newest first.
        val newest = (shell.requireViewById<RecyclerView>(R.id.categoryList).adapter as ConcatAdapter).adapters[0]
        assertEquals(
            listOf("Tabata burn", "Core basics", "Morning flow 12", "Morning flow 11", "Morning flow 10"),
            (newest as VideoCategoriesAdapter).currentList.single().map { it.title }
        )
        app.waitUntil { shell.categories().currentList.orEmpty().size == 3 }
        assertEquals(listOf("HIIT", "Pilates", "Yoga"), shell.categories().currentList!!.map { it.category.name })
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.loggedOutState).visibility)
    }

    @Test
    fun aCategoryPagesItsVideosAndOpensOnesDetail() {
        val shell = openVideoTab("101", 5001)
        // Counts requests to the category videos endpoint, so the number of pages fetched after
        // opening the category can be measured.
        val pages = { app.backend.requests.count { it == "GET /wellness/network/5001/videos" } }
        shell.openCategory("Yoga")
        val before = pages()

        app.waitUntil { shell.findViewById<RecyclerView>(R.id.categoryVideoList) != null }
        val list = shell.requireViewById<RecyclerView>(R.id.categoryVideoList)
        // With clockRuns = true, time advances while waiting; the first page shows at least ten
        // items.
        app.waitUntil(clockRuns = true) { list.adapter!!.itemCount >= 10 && shell.shows("Morning flow 12") }
        assertTrue(shell.shows("Yoga"))
        list.scrollToPosition(9)
        // Scrolling to position 9 loads the next page and brings the total to 12; two page
        // requests are expected between opening the category and this point.
        app.waitUntil(clockRuns = true) { list.adapter!!.itemCount == 12 }
        assertEquals(2, pages() - before)

        list.scrollToPosition(0)
        shell.tap("Morning flow 12")
        app.waitUntil { shell.shows("Morning flow 12 with Maya Patel.") }
        assertTrue(shell.shows("32 min") && shell.shows("Beginner"))
    }

    @Test
    fun thePlayerPlaysTheStreamSavesThePositionOnLeavingAndResumesFromIt() {
        val shell = openVideoTab("101", 5001)
        shell.tap("Tabata burn")
        app.waitUntil { shell.shows("Tabata burn with Sam Okafor.") }
        shell.requireViewById<View>(R.id.videoThumbnailContainer).performClick()
        app.waitUntil { "GET /wellness/stream/hiit-1.mp4" in app.backend.requests }
        val player = KoinJavaComponent.get(ExoPlayer::class.java)
        assertTrue(player.playWhenReady)

        // Seeks to 90 000 ms, then leaves the detail screen so the position is stored.
        player.seekTo(90_000)
        shell.onBackPressed()
        app.waitUntil { shell.shows("New videos") }

        shell.tap("Tabata burn")
        // Resume restarts playback from the stored position, which is checked to be exactly 90 000
        // ms.
        shell.tap("Resume")
        app.waitUntil { player.playWhenReady }
        assertEquals(90_000L, player.currentPosition)
    }

    @Test
    fun aFailingVideoServiceShowsTheErrorStateAndRefreshLoadsTheVideos() {
        // The videos endpoint fails before the tab loads, so the first load shows the error state.
        app.backend.failing += "/wellness/network/5001/videos"
        val shell = openVideoTab("101", 5001)
        app.waitUntil { shell.shows("Something went wrong") }
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.categoryList).visibility)

        app.backend.failing.clear()
        shell.tap("Refresh")
        val newest = (shell.requireViewById<RecyclerView>(R.id.categoryList).adapter as ConcatAdapter).adapters[0] as VideoCategoriesAdapter
        // The wait reads the adapter captured after the refresh tap and treats an absent row as an
        // empty list until the videos arrive.
        app.waitUntil(clockRuns = true) { newest.currentList.singleOrNull().orEmpty().any { it.title == "Tabata burn" } }
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.emptyLayout).visibility)
    }

    @Test
    fun aMemberOfAnotherStudioIsToldTheVideosAreForItsMembers() {
        // The member signs in with site 5001 while the shell is on studio "102", so the
        // members-only message shows and the videos do not.
        val shell = openVideoTab("102", 5001)
        app.waitUntil { shell.shows("Videos are for members") }
        assertTrue(texts(shell.window.decorView).none { it == "New videos" })
    }
}
