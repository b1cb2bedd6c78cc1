package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.mapping.buildProfileState
import kotlinx.coroutines.flow.FlowCollector

class MergedProfileCollector(
    private val collector: FlowCollector<ProfileViewState>,
    private val outer: MergedProfileFlow,
) : FlowCollector<ProfileState> {
    override suspend fun emit(value: ProfileState) {
        val countryId = value.country.value
        val stateList = outer.getEditProfileView.getStates(countryId, outer.requiredFields)
        val mapped = value.buildProfileState(
            defaultViewParam = outer.editViewParam,
            requiredFields = outer.requiredFields,
            genderList = outer.genderOptions,
            referralList = outer.referralTypes,
            countryList = outer.states,
            stateList = stateList,
            settings = outer.settings,
            liabilityWaiver = outer.liabilityWaiver,
        )
        collector.emit(mapped)
    }
}
