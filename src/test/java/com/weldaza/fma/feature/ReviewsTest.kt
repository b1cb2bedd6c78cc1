/*
 * Tests how a review notification that starts the splash screen leads to the review dialog.
 * openReviewFromNotification signs the member in, saves studio 101, starts the splash screen with
 * the visitReview action and a JSON ReviewEvent, follows the deep link it starts into the shell
 * and waits for the ReviewDetailsDialog inside the nav host. Tests register a fragment-result
 * listener before acting, then edit, delete or first post a review in the editor dialog and check
 * both app.backend.data.reviews and the bundle handed back. The last test checks that without
 * sign-in the splash screen starts the shell directly.
 */
package com.weldaza.fma.feature

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.review.ReviewDetailsDialog
import com.weldaza.fma.review.event.ReviewEvent2
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.testing.texts
import com.weldaza.willowlondon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    @get:Rule
    val app = AppTestRule()

    /**
     * Alex, signed in at studio 101, starts the app from the review notification of their visit [visitId]; the intent
     * Splash starts opens the shell, whose deep link shows the review dialog once it shows [shown].
     */
    private fun openReviewFromNotification(visitId: Long, shown: String = "Edit review"): ReviewDetailsDialog {
        val context = RuntimeEnvironment.getApplication()
        app.signIn("alex@example.com", "Secret-123", 5001)
        // Both ids are saved before the splash screen starts, so the start proceeds with a stored
        // studio.
        AppPreferences.getInstance(context).apply { setGymId("101"); setMasterLocationId(101) }
        val start = Intent(context, SplashActivity::class.java).putExtra("StartAction", "visitReview")
            .putExtra("ReviewEvent", """{"userId":7001,"masterLocationId":101,"eventId":$visitId}""")
        Robolectric.buildActivity(SplashActivity::class.java, start).setup()
        val deepLink = app.nextStartedActivity()
        assertEquals("bma30511://app.example/profile/schedule?objectId=$visitId", deepLink.dataString)
        // The shell is found the way Android would route the link, through the package manager's
        // intent filters.
        val shell = context.packageManager.resolveActivity(deepLink, 0)!!.activityInfo.name
        assertEquals(BottomNavigationActivity::class.java.name, shell)
        // The link is made explicit for the resolved class before the shell is built with it.
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java, deepLink.setClassName(context, shell)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        var dialog: ReviewDetailsDialog? = null
        // dialog is refreshed on every poll, and the wait ends only once a showing dialog contains
        // shown; dialog!! then fails if no ReviewDetailsDialog had been found by that time.
        app.waitUntil {
            dialog = host.childFragmentManager.fragments.filterIsInstance<ReviewDetailsDialog>().firstOrNull()
            ShadowDialog.getShownDialogs().any { it.isShowing && shown in it.window!!.decorView.texts() }
        }
        return dialog!!
    }

    /**
     * Registers on the parent fragment manager with this fragment as lifecycle owner and returns
     * the live list the listener appends to, so it must be called before the action whose result
     * it collects.
     */
    private fun Fragment.results(): List<Bundle> = mutableListOf<Bundle>().also { results ->
        parentFragmentManager.setFragmentResultListener("review.details.dialog.request", this) { _, bundle -> results += bundle }
    }

    /**
     * The edit button is expected to show the editor as the latest dialog; the cast fails
     * otherwise.
     */
    private fun ReviewDetailsDialog.openEditor(): AlertDialog {
        dialog!!.findViewById<View>(R.id.edit_review_button)!!.performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun theReviewNotificationOpensTheMembersReviewAndAnEditReachesTheStandIn() {
        val review = openReviewFromNotification(2)
        val shown = review.dialog!!.window!!.decorView.texts()
        assertTrue(shown.containsAll(listOf("Morning Flow", "A calm, steady class. The room was a little warm.",
            "3 of 4 people found this helpful", "Thank you, Alex! We have turned the heating down.")))
        val results = review.results()

        val editor = review.openEditor()
        editor.findViewById<EditText>(R.id.edit_review_text)!!.setText("Calm and steady.")
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // results fills once the dialog hands its result back after the save.
        app.waitUntil { results.isNotEmpty() }

        assertEquals("Calm and steady.", app.backend.data.reviews.single().text)
        // The result bundle carries a ReviewUpdate whose rating text repeats the text that was
        // saved.
        val update = results.single().getParcelable<ReviewEvent2.ReviewUpdate>("review.details.dialog.result")!!
        assertEquals("Calm and steady.", update.rating.text)
        assertTrue(review.isUnavailable)
    }

    @Test
    fun deletingTheReviewHandsReviewDeletedBack() {
        val review = openReviewFromNotification(2)
        val results = review.results()

        // In this editor the neutral button deletes the review.
        review.openEditor().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        app.waitUntil { results.isNotEmpty() }

        assertEquals(ReviewEvent2.ReviewDeleted(2), results.single().getParcelable<ReviewEvent2.ReviewDeleted>("review.details.dialog.result"))
        // The delete must also empty the backend's reviews.
        assertTrue(app.backend.data.reviews.isEmpty())
    }

    @Test
    fun theNotificationOfAVisitNotReviewedYetOpensTheEditorAndSavingPostsTheReview() {
        // With no reviews, visit 2 is unreviewed, so the flow stops at the editor, which shows
        // Save.
        app.backend.data.reviews.clear()
        val review = openReviewFromNotification(2, shown = "Save")
        val results = review.results()
        val editor = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral delete button is missing or hidden while no review exists yet.
        assertEquals(null, editor.getButton(AlertDialog.BUTTON_NEUTRAL).takeIf { it.isShown })

        editor.findViewById<RatingBar>(R.id.edit_review_rating)!!.rating = 5f
        editor.findViewById<EditText>(R.id.edit_review_text)!!.setText("Loved it.")
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.waitUntil { results.isNotEmpty() }

        val posted = app.backend.data.reviews.single()
        // The posted review must hold visit 2, rating 5 and the typed text.
        assertEquals(listOf(2L, 5, "Loved it."), listOf(posted.visitId, posted.rating, posted.text))
        assertEquals(5, results.single().getParcelable<ReviewEvent2.ReviewUpdate>("review.details.dialog.result")!!.rating.rating)
    }

    @Test
    fun aReviewNotificationStartsTheShellWhenTheMemberIsNotSignedIn() {
        // Unlike the other tests, nobody signs in here.
        val context = RuntimeEnvironment.getApplication()
        AppPreferences.getInstance(context).apply { setGymId("101"); setMasterLocationId(101) }
        val start = Intent(context, SplashActivity::class.java).putExtra("StartAction", "visitReview")
            .putExtra("ReviewEvent", """{"userId":7001,"masterLocationId":101,"eventId":2}""")
        Robolectric.buildActivity(SplashActivity::class.java, start).setup()

        assertEquals(BottomNavigationActivity::class.java.name, app.nextStartedActivity().component?.className)
    }
}
