package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.feature.profile.presentation.ProfileState
import kotlinx.coroutines.flow.StateFlow

interface ClientProfileRepository {
    /**
     * Updates the pending profile state to [update] value.
     */
    fun updatePendingProfile(update: ProfileState)

    /**
     * Resets the pending profile state back to its default state.
     */
    fun resetPendingProfile()

    /**
     * Returns the pending profile state.
     *
     * This will never return the profile of the user, only the pending profile.
     */
    fun getProfileState(): StateFlow<ProfileState>

    /**
     * Saves whatever data is in [getProfileState] into user's data, if it is valid.
     */
    suspend fun savePendingProfileUpdate()
}
