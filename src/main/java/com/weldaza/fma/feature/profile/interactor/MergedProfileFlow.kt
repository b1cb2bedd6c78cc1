package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.usecase.params.ProfileEditViewParam
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MergedProfileFlow(
    private val flow: Flow<ProfileState>,
    internal val getEditProfileView: GetEditProfileView,
    internal val editViewParam: ProfileEditViewParam,
    internal val requiredFields: ProfileRequiredFieldsEntity,
    internal val genderOptions: List<*>,
    internal val referralTypes: List<*>,
    internal val states: List<*>,
    internal val settings: EditProfileSettings,
    internal val liabilityWaiver: LiabilityWaiver,
) : Flow<ProfileViewState> {
    override suspend fun collect(collector: FlowCollector<ProfileViewState>) {
        flow.collect(
            MergedProfileCollector(collector, this)
        )
    }
}
