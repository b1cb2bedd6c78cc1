/*
 * Fetches the liability waiver for the selected location by looking up its subscriber id,
 * converting it to an Int and requesting the waiver from the site data source.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.SiteDataSource
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId

class GetLiabilityWaiver(
    private val selectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val profileConfigurationRepository: SiteDataSource,
): SuspendUseCase<Unit, LiabilityWaiver> {

    /**
     * The input is never read, so callers may pass Unit or null.
     */
    override suspend fun invoke(input: Unit?): LiabilityWaiver {
        val selectedLocationId = selectedLocationSubscriberId.findSubscriberId()
        return profileConfigurationRepository.fetchLiabilityWaiver(selectedLocationId.toInt())
    }
}
