/*
 * Exercises the Buy tab and the screens it leads to against the test backend. It covers the
 * categories of studio 101's catalog and a category's pricing options, sign-in for a signed-out
 * member, and the error and refresh when the catalog fails. It also covers checkouts that are
 * declined, that succeed, or that pass through a contract's terms. A tap only records the screen
 * it starts, so each test takes the next started intent from the rule and builds that activity
 * itself. Taps are spaced a second apart on the main looper so the app's buttons accept them.
 */
package com.weldaza.fma.feature

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.entity.PassEntity
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationArgs
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.testing.AppTestRule
import com.weldaza.fma.views.ContractDetailsActivity
import com.weldaza.fma.views.POSCheckoutActivity
import com.weldaza.willowlondon.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BuyTest {

    @get:Rule
    val app = AppTestRule()

    /** Studio 101's Buy tab, the member signed in when [signedIn]; waits for its categories. */
    private fun openBuyTab(signedIn: Boolean = true): BottomNavigationActivity {
        val shell = app.openShell("101")
        // Signing in happens after the shell opens, for site 5001.
        if (signedIn) app.signIn("alex@example.com", "Secret-123", 5001)
        // Setting the selected item switches to the Buy tab as a tap on the bottom navigation
        // would.
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.buy_nav
        app.waitUntil { shell.categories().isNotEmpty() }
        return shell
    }

    /**
     * Each child of the categories list must be a TextView, or the cast throws. Without the list,
     * the result is empty.
     */
    private fun BottomNavigationActivity.categories(): List<String> =
        findViewById<RecyclerView>(R.id.categories)?.children?.map { (it as TextView).text.toString() }?.toList().orEmpty()

    /** The rows a buy list shows, by name. */
    private fun Activity.rows(): Map<String, View> = findViewById<RecyclerView>(android.R.id.list)?.children
        ?.associateBy { it.requireViewById<TextView>(R.id.pos_item_name).text.toString() }.orEmpty()

    /** Taps [view] a moment after the last tap (the app's buttons ignore taps that come too quickly). */
    private fun tap(view: View) {
        // Advancing the main looper's clock by a second runs its due tasks and moves this tap past
        // the previous one's cool-down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * first() throws if no category has that name.
     */
    private fun BottomNavigationActivity.tapCategory(name: String) =
        tap(requireViewById<RecyclerView>(R.id.categories).children.first { (it as TextView).text == name })

    /** Opens the category [category] of the Buy tab in the buy screen; waits for its rows. */
    private fun openCategory(category: String): Activity {
        openBuyTab().tapCategory(category)
        // The buy screen is built from the recorded intent, and setup() takes it through its
        // start-up lifecycle.
        val buy = Robolectric.buildActivity(BuyActivity::class.java, app.nextStartedActivity()).setup().get()
        app.waitUntil { buy.rows().isNotEmpty() }
        return buy
    }

    /** Taps the row [name] of the buy screen and starts the screen it opens. */
    private inline fun <reified T : Activity> openRow(buy: Activity, name: String): T {
        // getValue throws if no row has that name.
        tap(buy.rows().getValue(name))
        val next: Intent = app.nextStartedActivity()
        // The started screen is checked before it is built, so a wrong destination fails here with
        // a clear message rather than later.
        assertEquals(T::class.java.name, next.component?.className)
        return Robolectric.buildActivity(T::class.java, next).setup().get()
    }

    /**
     * Counts the cached passes with a raw query, run on the IO dispatcher and blocked on. use()
     * closes the cursor.
     */
    private fun cachedPasses(): Int = runBlocking(Dispatchers.IO) {
        KoinJavaComponent.get(BmaDatabase::class.java).query("SELECT COUNT(*) FROM passes", null)
            .use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun theTabListsTheStudiosCategoriesAndACategoryItsPricingOptions() {
        val shell = openBuyTab()
        // Retail is not bookable online; the contracts come as Autopay
        assertEquals(listOf("Classes", "Treatments", "Autopay"), shell.categories())

        val buy = openCategory("Classes")
        // These are the category's pricing options in list order.
        assertEquals(listOf("Drop-in class", "10-class pass"), buy.rows().keys.toList())
        assertEquals("£150.00", buy.rows().getValue("10-class pass").requireViewById<TextView>(R.id.pos_item_price).text.toString())
        // The catalog feed must have been requested with GET.
        assertTrue(app.backend.requests.any { it.startsWith("GET /sales/catalog/feed") })
    }

    @Test
    fun theStudiosCategorySettingLimitsTheTabToItsCategories() {
        // With the category filter set, only Treatments and Autopay remain.
        app.backend.data.studio(101).settings["service_categories_ids_filter"] = "12"
        assertEquals(listOf("Treatments", "Autopay"), openBuyTab().categories())
    }

    @Test
    fun aSignedOutMembersBuyOpensSignIn() {
        // Without a sign-in, a category tap must start sign-in in LOGIN mode instead of the buy
        // screen.
        openBuyTab(signedIn = false).tapCategory("Classes")

        val next = app.nextStartedActivity()
        assertEquals(AuthenticationActivity::class.java.name, next.component?.className)
        assertEquals(AuthenticationActivity.StartMode.LOGIN, AuthenticationArgs.fromBundle(next.extras!!).launchMode)
    }

    @Test
    fun aFailingCatalogShowsTheErrorOnTheTabAndTheBuyScreenAndRefreshLoadsIt() {
        // The catalog fails from the start, so the tab shows its empty layout with the error
        // header.
        app.backend.failing += "/sales/catalog/feed"
        val shell = app.openShell("101")
        app.signIn("alex@example.com", "Secret-123", 5001)
        shell.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.buy_nav
        app.waitUntil { shell.findViewById<View>(R.id.emptyLayout)?.visibility == View.VISIBLE }
        assertEquals("Sorry, pricing didn't load", shell.requireViewById<TextView>(R.id.emptyHeader).text.toString())
        // Clearing the failures before the refresh lets the reload succeed. The three categories
        // then return and the empty layout hides.
        app.backend.failing.clear()
        tap(shell.requireViewById(R.id.refreshButton))
        app.waitUntil { shell.categories().size == 3 }
        assertEquals(View.GONE, shell.requireViewById<View>(R.id.emptyLayout).visibility)

        // Failing the catalog again before the category tap makes the buy screen show its own
        // error. Its subheader reloads the list once the failures are cleared.
        app.backend.failing += "/sales/catalog/feed"
        shell.tapCategory("Treatments")
        val buy = Robolectric.buildActivity(BuyActivity::class.java, app.nextStartedActivity()).setup().get()
        app.waitUntil { buy.findViewById<View>(android.R.id.empty)?.visibility == View.VISIBLE }
        assertEquals("Sorry, pricing didn't load", buy.requireViewById<TextView>(R.id.empty_header).text.toString())
        app.backend.failing.clear()
        tap(buy.requireViewById(R.id.empty_subheader))
        app.waitUntil { buy.rows().isNotEmpty() }
        assertEquals(listOf("60-minute massage"), buy.rows().keys.toList())
        assertEquals(View.GONE, buy.requireViewById<View>(android.R.id.empty).visibility)
    }

    @Test
    fun aCheckoutTheStandInDeclinesShowsTheError() {
        // Without acceptPayments set, the backend declines the payment.
        val checkout = openRow<POSCheckoutActivity>(openCategory("Classes"), "10-class pass")
        assertEquals("10-class pass", checkout.requireViewById<TextView>(R.id.checkout_item_name).text.toString())
        tap(checkout.requireViewById(R.id.checkout_buy))

        var dialog: AlertDialog? = null
        // The dialog is read inside the wait, because it appears only after the request returns.
        // The wait also requires its positive button to be shown.
        app.waitUntil { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog?.isShowing == true &&
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility == View.VISIBLE }
        assertEquals("Your card was declined. No payment was taken.",
            dialog!!.requireViewById<TextView>(android.R.id.message).text.toString())
        // A declined checkout keeps the screen open and adds no pass, so client 100015 still has
        // only the drop-in pass.
        assertFalse(checkout.isFinishing)
        assertEquals(listOf("Drop-in class"), app.backend.data.memberPasses.filter { it.clientId == "100015" }.map { it.name })
    }

    @Test
    fun aCheckoutATestLetsSucceedAddsThePassToTheMembersPasses() {
        // The backend accepts payments for this test.
        app.backend.data.acceptPayments = true
        val checkout = openRow<POSCheckoutActivity>(openCategory("Classes"), "10-class pass")
        // One pass is cached first, so the purchase can be seen clearing the cache.
        runBlocking {
            KoinJavaComponent.get(BmaDatabase::class.java).passDao.insert(PassEntity(1, 1001, "Drop-in class", 1, 0, false,
                "2026-10-31", "2026-10-01", "2026-10-01", false, 11, "Class", "Willow London Soho", 5001, 100015))
        }
        assertEquals(1, cachedPasses())
        tap(checkout.requireViewById(R.id.checkout_buy))

        app.waitUntil { checkout.isFinishing }
        // A purchase finishes the checkout with RESULT_PURCHASED. The backend then holds a
        // ten-class pass for client 100015 and records the purchase.
        assertEquals(POSCheckoutActivity.RESULT_PURCHASED, shadowOf(checkout).resultCode)
        val pass = app.backend.data.memberPasses.last()
        assertEquals(listOf("100015", "10-class pass", "10"), listOf(pass.clientId, pass.name, pass.remaining.toString()))
        assertEquals("10-class pass", app.backend.data.purchases.last().name)
        // the cached passes are gone, so the member's passes load afresh with the new one
        app.waitUntil { cachedPasses() == 0 }
    }

    @Test
    fun aContractShowsItsTermsBeforeItsCheckout() {
        // A contract row opens its terms screen rather than checkout. Agreeing to the terms then
        // starts checkout for the same contract.
        val contract = openRow<ContractDetailsActivity>(openCategory("Autopay"), "Unlimited monthly")
        assertTrue(contract.requireViewById<TextView>(R.id.contract_terms).text.contains("every month"))
        tap(contract.requireViewById(R.id.contract_agree))

        val next = app.nextStartedActivity()
        assertEquals(POSCheckoutActivity::class.java.name, next.component?.className)
        val checkout = Robolectric.buildActivity(POSCheckoutActivity::class.java, next).setup().get()
        assertEquals("Unlimited monthly", checkout.requireViewById<TextView>(R.id.checkout_item_name).text.toString())
    }
}
