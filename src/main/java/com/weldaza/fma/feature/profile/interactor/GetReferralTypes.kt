/*
 * Fetches the referral types a profile may pick, but only when the required-field configuration,
 * fetched first, marks referredBy as required; the selected location's id then goes to
 * SiteDataSource.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.SiteDataSource

class GetReferralTypes(
    private val getSelectedLocation: GetSelectedLocation,
    private val repository: SiteDataSource,
    private val getRequiredFields: GetRequiredProfileFields,
) : SuspendUseCase<Unit, List<ReferralTypeEntity>> {
    override suspend operator fun invoke(input: Unit?): List<ReferralTypeEntity> {
        val requiredFields = getRequiredFields()
        return when (requiredFields.referredBy) {
            true -> {
                val subscriberId = getSelectedLocation.findSelected().locationId.toInt()
                repository.fetchReferralTypes(subscriberId)
            }

            // When referredBy is not required, no second fetch is made and callers get an empty
            // list.
            false -> listOf()
        }
    }
}
