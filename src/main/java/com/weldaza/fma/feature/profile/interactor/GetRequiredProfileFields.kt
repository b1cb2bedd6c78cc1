/*
 * Fetches the profile required-field configuration for the selected location: the subscriber id is
 * looked up, converted to Int and passed to SiteDataSource, whose entity is returned unchanged.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.SiteDataSource

class GetRequiredProfileFields(
    private val getSubscriberId: GetSelectedLocationSubscriberId,
    private val profileConfigurationRepository: SiteDataSource,
) : SuspendUseCase<Unit, ProfileRequiredFieldsEntity> {
    override suspend operator fun invoke(input: Unit?): ProfileRequiredFieldsEntity {
        // The input is ignored, so callers may pass null.
        val subscriberId = getSubscriberId.findSubscriberId().toInt()
        return profileConfigurationRepository.fetchRequiredFields(subscriberId)
    }

}
