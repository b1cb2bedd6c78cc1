/*
 * Presents a flow of domain profile states as a flow of presentation states and carries the lookup
 * data that the mapping needs. Collecting it collects the upstream flow through a
 * MergedProfileCollector, which reads this object's internal fields.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.domain.interactor.params.GetProfileEditViewParam
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The fields are internal so that MergedProfileCollector can read them. They are set at
 * construction, so every emission is mapped against the same options, countries, settings and
 * waiver.
 */
class MergedProfileFlow(
    private val flow: Flow<ProfileState>,
    internal val getEditProfileView: GetEditProfileView,
    internal val editViewParam: GetProfileEditViewParam,
    internal val requiredFields: ProfileRequiredFieldsEntity,
    internal val genderOptions: List<GenderOptionEntity>,
    internal val referralTypes: List<ReferralTypeEntity>,
    internal val countries: List<CountryEntity>,
    internal val settings: EditProfileSettings,
    internal val liabilityWaiver: LiabilityWaiver,
) : Flow<ProfileState2> {
    override suspend fun collect(collector: FlowCollector<ProfileState2>) {
        // Each call to collect builds a new collector and starts its own collection of the
        // upstream flow.
        flow.collect(
            MergedProfileCollector(collector, this)
        )
    }
}
