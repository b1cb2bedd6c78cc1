/*
 * Shows a contract package passed in as a serializable extra and sends the member to
 * POSCheckoutActivity when they agree. Only a RESULT_PURCHASED result is passed back and ends this
 * screen. Any other checkout result leaves the member here, free to agree again or close. Closing
 * ends the screen with the checkout's own RESULT_CANCELED code, 667.
 */
package com.weldaza.fma.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.profile.toCurrencyString
import com.weldaza.fma.j.a.navigation.withCloseButton
import com.weldaza.willowlondon.R

/**
 * A contract (autopay) the studio sells: its name, price and terms. Agreeing goes on to its checkout, whose result
 * this screen ends with; closing it ends it as a checkout left without buying.
 */
class ContractDetailsActivity : BmaAppCompatActivity() {

    /**
     * Registered as a property initializer, so it exists before the activity starts, which the
     * activity result API requires.
     */
    private val checkout = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == POSCheckoutActivity.RESULT_PURCHASED) {
            setResult(result.resultCode)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_details)
        // The cast throws if the activity was started without the extra that newIntent adds.
        val contract = intent.getSerializableExtra(EXTRA_PACKAGE) as CatalogPackage
        requireViewById<Toolbar>(R.id.appToolbar).withCloseButton {
            setResult(POSCheckoutActivity.RESULT_CANCELED)
            finish()
        }
        requireViewById<TextView>(R.id.contract_name).text = contract.name
        // A null price leaves the price text empty.
        requireViewById<TextView>(R.id.contract_price).text = contract.price?.toCurrencyString()
        requireViewById<TextView>(R.id.contract_terms).text = contract.description
        requireViewById<TextView>(R.id.contract_agree).onDebounceClickDo {
            // No class, appointment or enrollment is passed, so the checkout header stays hidden.
            // The debounced click keeps a double tap from launching two checkouts.
            checkout.launch(POSCheckoutActivity.newIntentForPackage(this, contract, null, null, null))
        }
    }

    companion object {
        private const val EXTRA_PACKAGE = "ContractDetailsActivity.EXTRA_PACKAGE"

        @JvmStatic
        fun newIntent(context: Context, contract: CatalogPackage): Intent =
            Intent(context, ContractDetailsActivity::class.java).putExtra(EXTRA_PACKAGE, contract)
    }
}
