/*
 * Builds one ordered list of navigation events for the more tab, using the login state, the
 * selected gym's settings and info, and values from the other injected queries. Each block adds
 * its events only when its settings flag and, where checked, authentication allow it. Because the
 * blocks run top to bottom, the order of the list follows the order of the blocks.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.location.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.navigation.results.NavigationEvent
import com.weldaza.fma.feature.navigation.params.GetMasterLocationIdParam
import com.weldaza.fma.feature.profile.domain.AuthState
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetMoreTabItems(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getLocationMode: GetLocationMode,
    private val getClientId: GetAccessToken,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getMasterLocationId: GetSiteLocationId
) : FlowQuery<Unit, List<NavigationEvent>> {

    /**
     * The flow is cold, so every collection runs all the lookups again and emits exactly one list.
     */
    override fun invoke(input: Unit?): Flow<List<NavigationEvent>> = flow {
        val authenticated = getUserLoginStatus() == AuthState.AUTHENTICATED
        val siteInfo = getSelectedGymInfo.loadInfo()
        val settings = siteInfo.settings

        val event = mutableListOf<NavigationEvent>()

        // A barcode also needs a non-null id from getClientId; if the id is null, no barcode is
        // added.
        if (authenticated && settings.enableMembershipCard) {
            val memberId = getClientId()

            if (memberId != null) {
                val mode = getLocationMode().first()

                // With a single location, the barcode leaves out locationName; otherwise it
                // carries the gym's contact name.
                if (mode.isSingleLocation) {
                    event += NavigationEvent.Barcode(
                        memberId,
                        settings.barcodeType,
                    )
                } else {
                    event += NavigationEvent.Barcode(
                        memberId,
                        settings.barcodeType,
                        locationName = siteInfo.contactInfo.name,
                    )
                }
            }
        }

        if (!authenticated) {
            event.add(NavigationEvent.Idle)
        }

        if (settings.enableWhatsHot) {
            // Adds one WhatsHot per promo, in promo order; empty promos add nothing.
            siteInfo.promos.map {
                event.add(NavigationEvent.WhatsHot(it))
            }
        }

        if (authenticated && settings.enablePerkville) {
            event.add(NavigationEvent.Loading)
        }

        if (settings.enableClassReviews) {
            val resultCount = getMasterLocationId(
                GetMasterLocationIdParam(
                    siteId = siteInfo.siteId.toInt(),
                    locationId = siteInfo.locationId,
                )
            ).first()

            // Only a first value above zero adds Failed.
            if (resultCount > 0) {
                event.add(NavigationEvent.Failed)
            }
        }

        // These three events are added on every run, whatever the settings or login state.
        event.add(NavigationEvent.Empty)
        event.add(NavigationEvent.Dismissed)
        event.add(NavigationEvent.Retrying)

        if (authenticated) {
            event.add(NavigationEvent.Refreshing)
        }

        emit(event)
    }
}
