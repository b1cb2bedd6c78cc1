/*
 * onViewCreated ties three MoreViewModel LiveData to the screen. userState switches between the
 * member's name and the sign-in entry, tabItems rebuilds the item rows, and
 * shouldShowLocationSelector shows or hides the studio selector. fetchData runs on every resume,
 * after a studio is picked and after sign out, and the observers redraw from what it loads. The
 * view getters look the view up on each access, so they work only while the fragment has a view.
 */
package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.location.LocationPickerDialogFragment
import com.weldaza.fma.feature.navigation.menu.LoginState
import com.weldaza.fma.feature.navigation.menu.MenuItem2
import com.weldaza.fma.feature.navigation.menu.mapping.toLegacy
import com.weldaza.fma.feature.navigation.menu.mapping.toPresentation
import com.weldaza.fma.feature.navigation.results.ClientVerificationState
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.imaging.loadBarcode
import com.weldaza.fma.util.ActivityIntents
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The More tab: the signed-in member (or a sign-in entry), the studio selector when the owner has several studios,
 * and the items the studio's settings allow; each item opens its screen, sign out ends the member's session.
 */
class MoreFragment : Fragment() {

    private val viewModel: MoreViewModel by viewModel()

    private val memberName: TextView get() = ViewCompat.requireViewById(requireView(), R.id.more_member_name)
    private val signIn: TextView get() = ViewCompat.requireViewById(requireView(), R.id.more_sign_in)
    private val locationSelector: TextView get() = ViewCompat.requireViewById(requireView(), R.id.more_location_selector)
    private val items: LinearLayout get() = ViewCompat.requireViewById(requireView(), R.id.more_items)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.userState.observe(viewLifecycleOwner, Observer { state ->
            when (val loginState = state.toPresentation()) {
                is LoginState.LoggedIn -> {
                    memberName.text = loginState.userState.fullName
                    memberName.isVisible = true
                    signIn.isVisible = false
                }
                LoginState.LoggedOut -> {
                    // The name is cleared as well as hidden, so a signed-out state does not keep
                    // the previous member's name in the view.
                    memberName.text = null
                    memberName.isVisible = false
                    signIn.isVisible = true
                }
            }
        })

        // Each emission replaces all rows; removeAllViews comes first so repeated loads do not add
        // the items twice. Items that map to MenuItem2.Empty are dropped. Barcode items get the
        // card layout, and every other item gets a plain text row with its title.
        viewModel.tabItems.observe(viewLifecycleOwner, Observer { events ->
            items.removeAllViews()
            events.map { it.toPresentation(requireContext()) }
                .filter { it != MenuItem2.Empty }
                .forEach { item ->
                    val row = if (item is MenuItem2.Barcode) barcodeRow(item) else
                        (layoutInflater.inflate(R.layout.item_more, items, false) as TextView).apply { text = item.title }
                    // Each row's tap goes to onItemClicked with that row's own item.
                    row.setOnClickListener { onItemClicked(item) }
                    items.addView(row)
                }
        })

        // shouldShowLocationSelector() is called once here, and the selector then follows whatever
        // its LiveData emits.
        viewModel.shouldShowLocationSelector().observe(viewLifecycleOwner, Observer { show ->
            locationSelector.isVisible = show
        })
        // Tapping the member's name opens their member card, as the barcode row does.
        memberName.setOnClickListener { findNavController().navigate(MoreFragmentDirections.toProfileMemberCard()) }
        locationSelector.setOnClickListener { openLocationPicker() }
        signIn.setOnClickListener {
            findNavController().navigate(MoreFragmentDirections.toAuthentication(AuthenticationActivity.StartMode.LOGIN))
        }
    }

    /** Loads the member's state and the tab's items each time the tab shows, e.g. back from signing in. */
    override fun onResume() {
        super.onResume()
        viewModel.fetchData()
    }

    /** The studio quick picker: choosing a studio switches the app to it, and the tab shows the new studio's items. */
    private fun openLocationPicker() {
        LocationPickerDialogFragment.newInstance().apply {
            callback = object : LocationPickerDialogFragment.PickerCallback {
                override fun onLocationSelected(result: ApiResult<ClientVerificationState>) {
                    // A failed switch shows the network error dialog, but the data is fetched
                    // again in both cases, so the tab is reloaded either way.
                    if (result is ApiResult.Failure) {
                        NetworkErrorDialogFragment().show(this@MoreFragment.childFragmentManager, null)
                    }
                    viewModel.fetchData()
                }

                override fun onOtherLocationsClick() {
                    // Leaves the quick picker for the full location screen that
                    // ActivityIntents.startInitLocation opens.
                    ActivityIntents.startInitLocation(requireContext())
                }
            }
        }.show(childFragmentManager, LocationPickerDialogFragment::class.java.canonicalName)
    }

    /** The member's card: their barcode, drawn once the row is laid out, above the studio's name. */
    private fun barcodeRow(item: MenuItem2.Barcode): View =
        layoutInflater.inflate(R.layout.item_more_barcode, items, false).apply {
            // The barcode is drawn from the item's data in the item's own format.
            ViewCompat.requireViewById<ImageView>(this, R.id.more_barcode_image).loadBarcode(item.data, item.format)
            ViewCompat.requireViewById<TextView>(this, R.id.more_barcode_subtitle).text = item.title
        }

    private fun onItemClicked(item: MenuItem2) {
        // Sign out passes fetchData as its callback so the tab can reload. The barcode item opens
        // the member card like the name does. Any other item type falls to else and does nothing.
        when (item) {
            is MenuItem2.LocationInfo -> findNavController().navigate(R.id.action_moreFragment_to_contactFragment)
            is MenuItem2.Notifications -> findNavController().navigate(MoreFragmentDirections.toNotifications())
            is MenuItem2.WhatsHot -> findNavController().navigate(MoreFragmentDirections.toWhatsHot(item.promosGroup.toLegacy()))
            is MenuItem2.SignOut -> viewModel.signOut { viewModel.fetchData() }
            is MenuItem2.Barcode -> findNavController().navigate(MoreFragmentDirections.toProfileMemberCard())
            // The other items' screens come into the build with their own jobs.
            else -> Unit
        }
    }
}
