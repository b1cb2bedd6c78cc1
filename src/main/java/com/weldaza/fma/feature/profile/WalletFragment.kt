/*
 * Builds the wallet tab's list from one flow. The injected interactor is asked for payment-method
 * items with forceRefresh false, and its emissions are matched as ApiResult: each success sets a
 * new ProfileWalletAdapter on the list, and a failure shows the network error dialog. The flow is
 * collected in the view lifecycle's scope, so collection ends with the view and starts again
 * whenever the view is recreated.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.feature.profile.domain.model.ProfilePaymentMethodsQuery
import com.weldaza.fma.feature.profile.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

/**
 * The profile's wallet tab: the member's payment methods at the studio (cards on file, gift cards, a balance on their
 * account), or that there is no card on file, then their purchases of the last 90 days (GetProfilePaymentMethodItems).
 */
class WalletFragment : BmaFragment() {

    private val getProfilePaymentMethodItems: GetProfilePaymentMethodItems by inject()

    /**
     * Uses the same fragment_profile_list layout as the passes tab.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.weldaza.willowlondon.R.layout.fragment_profile_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(com.weldaza.willowlondon.R.id.profileList)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Each success replaces the whole adapter instead of updating it, so a later emission
        // rebuilds the entire list.
        getProfilePaymentMethodItems(ProfilePaymentMethodsQuery(forceRefresh = false))
            .composeWithResult()
            .onEach { result ->
                when (result) {
                    is ApiResult.Success -> list.adapter = ProfileWalletAdapter(requireContext(), result.value)
                    is ApiResult.Failure -> NetworkErrorDialogFragment().show(childFragmentManager, null)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        fun newInstance(): WalletFragment = WalletFragment()
    }
}
