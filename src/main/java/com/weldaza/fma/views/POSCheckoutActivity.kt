/*
 * Sells one thing, which the intent extras name: a catalog item, a package or a product id.
 * Optional class, appointment or enrollment extras fill a header showing what the purchase is for.
 * Buying puts a single entry in a Cart and checks it out through CartApi for the current site
 * while a progress dialog is shown. On success the view model purges the cached passes and the
 * screen ends with RESULT_PURCHASED. On failure the progress dialog closes and an error dialog
 * appears, leaving the screen open for another try.
 */
package com.weldaza.fma.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.galrelor.android.api.sales.model.pos.cart.Cart
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage
import com.galrelor.connect.utils.VolleyErrorParser
import com.galrelor.domain.ClassTypeObject
import com.weldaza.fma.Application
import com.weldaza.fma.error.ServiceException
import com.weldaza.fma.feature.buy.PosCheckoutViewModel
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.profile.toCurrencyString
import com.weldaza.fma.j.a.navigation.withCloseButton
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.fma.util.DialogHelper
import com.weldaza.fma.views.widgets.BookAndBuyHeader
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.android.sales.api.cart.CartApi

/**
 * Checkout of one catalog item or package: what it is and costs, paid with the member's card on file. A completed
 * sale purges the cached passes (the new pass shows when they load again) and ends the screen with
 * [RESULT_PURCHASED]; closing it ends it with [RESULT_CANCELED]; a refused payment shows the backend's error.
 */
class POSCheckoutActivity : BmaAppCompatActivity() {

    /**
     * Provided by Koin and scoped to this activity.
     */
    private val viewModel: PosCheckoutViewModel by viewModel()
    private val dialogHelper by lazy { DialogHelper(this) }
    /**
     * These getters read the intent on every access and give null when their extra is absent. For
     * the product id, a stored 0 also counts as absent.
     */
    private val item get() = intent.getSerializableExtra(EXTRA_ITEM) as CatalogItem?
    private val catalogPackage get() = intent.getSerializableExtra(EXTRA_PACKAGE) as CatalogPackage?
    private val productId get() = intent.getLongExtra(EXTRA_PRODUCT, 0L).takeIf { it != 0L }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_checkout)
        requireViewById<Toolbar>(R.id.appToolbar).withCloseButton { cancel() }

        val header = requireViewById<BookAndBuyHeader>(R.id.item_header_info)
        // The header must be inflated before any of the init calls below fill it.
        header.inflate()
        intent.getParcelableExtra<ClassTypeObject>(EXTRA_CLASS)?.let { header.initWithClass(it) }
        intent.getParcelableExtra<Appointment>(EXTRA_APPOINTMENT)?.let { header.initWithAppointment(it) }
        intent.getParcelableExtra<ClassSchedule>(EXTRA_ENROLLMENT)?.let { header.initWithEnrollment(it) }
        // The header is hidden when none of the three extras is present.
        header.isVisible = intent.hasExtra(EXTRA_CLASS) || intent.hasExtra(EXTRA_APPOINTMENT) || intent.hasExtra(EXTRA_ENROLLMENT)

        // When both are present, the item's name and price win over the package's.
        requireViewById<TextView>(R.id.checkout_item_name).text = item?.name ?: catalogPackage?.name
        requireViewById<TextView>(R.id.checkout_item_price).text = (item?.price ?: catalogPackage?.price)?.toCurrencyString()
        requireViewById<View>(R.id.checkout_buy).onDebounceClickDo { placeOrder() }
    }

    /**
     * Back acts like the close button and always ends the screen with RESULT_CANCELED.
     */
    override fun onBackPressed() = cancel()

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun placeOrder() {
        // Tries the item first, then the package, then the product id; the product id is added
        // with the "Item" type. If none is present, it returns before any dialog is shown, and the
        // tap does nothing.
        val cart = item?.let { Cart().add(it.id, "Item") } ?: catalogPackage?.let { Cart().add(it.id, "Package") }
            ?: productId?.let { Cart().add(it, "Item") } ?: return
        // Read on each tap from the current saved location, so the sale goes to that site.
        val siteId = Application.requireInstance().credentialsManager.locationInfo.siteId.toInt()
        dialogHelper.showProgressDialog(R.string.progress_dialog_loading_message)
        // The first lambda handles a completed sale, the second a failed one.
        CartApi.checkout(siteId, cart, {
            dialogHelper.dismissProgressDialog()
            // Purging makes the passes load again, so the newly bought pass appears.
            viewModel.purgeCachedPasses()
            setResult(RESULT_PURCHASED)
            finish()
        }, { error -> onSaleFailed(error) })
    }

    private fun onSaleFailed(error: VolleyError) {
        dialogHelper.dismissProgressDialog()
        // A missing connection gets the network dialog. Any other error shows the message parsed
        // from the backend's answer, and that message may be null.
        if (error is NoConnectionError) {
            dialogHelper.showNetworkErrorDialog()
        } else {
            dialogHelper.showErrorDialog(ServiceException(VolleyErrorParser().parse(error)?.message))
        }
    }

    companion object {
        /** The member bought what the screen sold. */
        const val RESULT_PURCHASED = 555
        /** The member left the screen without buying. */
        const val RESULT_CANCELED = 667
        /**
         * Each key is prefixed with the class name so it cannot clash with other extras.
         */
        private const val EXTRA_ITEM = "POSCheckoutActivity.EXTRA_ITEM"
        private const val EXTRA_PACKAGE = "POSCheckoutActivity.EXTRA_PACKAGE"
        private const val EXTRA_PRODUCT = "POSCheckoutActivity.EXTRA_PRODUCT"
        private const val EXTRA_CLASS = "POSCheckoutActivity.EXTRA_CLASS"
        private const val EXTRA_APPOINTMENT = "POSCheckoutActivity.EXTRA_APPOINTMENT"
        private const val EXTRA_ENROLLMENT = "POSCheckoutActivity.EXTRA_ENROLLMENT"

        /**
         * Each factory builds the shared intent through newIntent and then adds what is sold.
         */
        @JvmStatic
        fun newIntentForCatalogItem(
            context: Context, item: CatalogItem, classType: ClassTypeObject?, appointment: Appointment?, enrollment: ClassSchedule?,
        ): Intent = newIntent(context, classType, appointment, enrollment).putExtra(EXTRA_ITEM, item)

        @JvmStatic
        fun newIntentForPackage(
            context: Context, catalogPackage: CatalogPackage, classType: ClassTypeObject?, appointment: Appointment?,
            enrollment: ClassSchedule?,
        ): Intent = newIntent(context, classType, appointment, enrollment).putExtra(EXTRA_PACKAGE, catalogPackage)

        /** Checkout of a SOAP pricing option, by its product id (the catalog item it sells). */
        @JvmStatic
        fun newIntentForProduct(
            context: Context, productId: Long?, classType: ClassTypeObject?, appointment: Appointment?, enrollment: ClassSchedule?,
        ): Intent = newIntent(context, classType, appointment, enrollment).apply { productId?.let { putExtra(EXTRA_PRODUCT, it) } }

        /**
         * Only the header objects that are non-null are added as extras.
         */
        private fun newIntent(context: Context, classType: ClassTypeObject?, appointment: Appointment?, enrollment: ClassSchedule?) =
            Intent(context, POSCheckoutActivity::class.java).apply {
                classType?.let { putExtra(EXTRA_CLASS, it) }
                // The cast selects the Parcelable overload of putExtra, matching the
                // getParcelableExtra read in onCreate.
                appointment?.let { putExtra(EXTRA_APPOINTMENT, it as android.os.Parcelable) }
                enrollment?.let { putExtra(EXTRA_ENROLLMENT, it as android.os.Parcelable) }
            }
    }
}
