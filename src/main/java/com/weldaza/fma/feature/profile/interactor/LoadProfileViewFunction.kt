/*
 * Turns nullable profile-edit settings into ProfileState2 emissions on the caller's collector.
 * With no settings it emits Idle; otherwise it fetches gym settings and relays every state of the
 * logged-in user's profile-view flow.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.interactor.params.GetProfileEditViewParam
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

class LoadProfileViewFunction(
    private val getEditProfileView: GetEditProfileView,
    private val param: GetProfileEditViewParam,
) : suspend (FlowCollector<ProfileState2>, EditProfileSettings?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ProfileState2>,
        settings: EditProfileSettings?
    ) {
        // Without settings there is nothing to load yet
        if (settings == null) {
            flowOf<ProfileState2>(ProfileState2.Idle).collect(
                collector
            )
            return
        }
        // Suspends until the gym settings are read; only their enableEditProfile flag is passed on
        // to the profile-view request.
        val fetchEnrollmentBooking = getEditProfileView.getGymSettings.asSuspending()
        val mergedFlow = getEditProfileView.getProfileViewForLoggedInUser(
            param,
            fetchEnrollmentBooking.enableEditProfile,
            settings,
        )
        // Collect suspends until the profile-view flow completes, so this invoke runs for that
        // flow's whole life.
        mergedFlow.collect(collector)
    }
}
