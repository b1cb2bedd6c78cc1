package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.usecase.params.ProfileEditViewParam
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class LoadProfileViewFunction(
    private val getEditProfileView: GetEditProfileView,
    private val param: ProfileEditViewParam,
) : suspend (FlowCollector<ProfileViewState>, EditProfileSettings?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ProfileViewState>,
        settings: EditProfileSettings?
    ) {
        // Without settings there is nothing to load yet
        if (settings == null) {
            flowOf<ProfileViewState>(ProfileViewState.Idle).collect(
                collector
            )
            return
        }
        val fetchEnrollmentBooking = getEditProfileView.gymSettings.fetchGymSettings()
        val mergedFlow = getEditProfileView.getProfileViewForLoggedInUser(
            param,
            fetchEnrollmentBooking.enableEnrollmentBooking,
            settings,
        )
        mergedFlow.collect(collector)
    }
}
