/*
 * Holds one pending profile edit in memory and persists it on request. Callers push edits through
 * updatePendingProfile, observe them through getProfileState, and finally call
 * savePendingProfileUpdate. Saving only proceeds when the held state is marked VALID. After a
 * successful save it clears the pending state back to a fresh ProfileState.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.profile.interactor.UpdateClientAndUserData
import com.weldaza.fma.feature.profile.presentation.ProfileState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ClientProfileRepositoryImpl(
    private val updateClientAndUserData: UpdateClientAndUserData,
) : ClientProfileRepository {

    /**
     * Single source of truth for the pending edit, exposed read-only by getProfileState.
     */
    private var profileState = MutableStateFlow(ProfileState())

    override fun updatePendingProfile(update: ProfileState) {
        profileState.value = update
    }

    override fun resetPendingProfile() {
        profileState.value = ProfileState()
    }

    override fun getProfileState(): StateFlow<ProfileState> = profileState

    override suspend fun savePendingProfileUpdate() {
        val userProfileFormState = getProfileState().value
        // Any status other than VALID is rejected before anything is written.
        if (userProfileFormState.validationStatus != ProfileState.ValidationStatus.VALID) {
            throw IllegalStateException("Only validated, and valid state can be saved.")
        }
        updateClientAndUserData(userProfileFormState)
        // Runs only after the update call returns, so a failed save keeps the pending edit.
        resetPendingProfile()
    }
}
