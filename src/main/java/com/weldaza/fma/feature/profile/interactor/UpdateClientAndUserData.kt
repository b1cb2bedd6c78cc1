/*
 * Saves a profile state in two steps: it merges the state with the current user information into a
 * remote user and saves it, then updates subscriber data from the same state.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.mapping.toRemoteUser
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.UserRepository
import kotlinx.coroutines.flow.first

class UpdateClientAndUserData(
    private val userRepository: UserRepository,
    private val getUserInformation: GetUserInformation,
    private val updateSubscriberData: UpdateSubscriberData
) : SuspendUseCase<ProfileState, Unit> {

    override suspend operator fun invoke(profileState: ProfileState?) {
        // Null input fails with IllegalArgumentException before any repository call.
        if (profileState == null) {
            throw IllegalArgumentException()
        }
        // first() reads one emission, then stops collecting.
        getUserInformation().first().also { userInformation ->
            val user = profileState.toRemoteUser(userInformation)
            userRepository.saveUser(user)
            updateSubscriberData(profileState)
        }
    }
}
