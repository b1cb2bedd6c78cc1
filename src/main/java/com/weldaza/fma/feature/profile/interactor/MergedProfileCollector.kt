/*
 * Turns each domain profile state from an upstream flow into a presentation state and passes it
 * downstream. For every value, it looks up the states for that value's country. It then maps the
 * value using the fixed lookup data held by the owning MergedProfileFlow.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import com.weldaza.fma.feature.profile.presentation.mapping.toPresentation
import kotlinx.coroutines.flow.FlowCollector

class MergedProfileCollector(
    private val collector: FlowCollector<ProfileState2>,
    private val outer: MergedProfileFlow,
) : FlowCollector<ProfileState> {
    override suspend fun emit(value: ProfileState) {
        val countryId = value.country.value
        // The state list is fetched on every emission because it depends on each value's country,
        // so a changed country yields a matching list.
        val stateList = outer.getEditProfileView.getStates(countryId, outer.requiredFields)
        val mapped = value.toPresentation(
            params = outer.editViewParam,
            requiredFields = outer.requiredFields,
            genderOptions = outer.genderOptions,
            referralOptions = outer.referralTypes,
            countryList = outer.countries,
            stateList = stateList,
            userIdentityInfo = outer.settings,
            liabilityWaiverEntity = outer.liabilityWaiver,
        )
        collector.emit(mapped)
    }
}
