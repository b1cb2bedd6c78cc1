/*
 * Requests a new verification link for the current user at the selected location and exposes the
 * outcome as a flow of that user. Nothing runs until the flow is collected. Then it resolves the
 * location, reads the user once, sends the request built from both ids and emits the same user
 * snapshot for each update.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.data.remote.request.RequestVerificationLinkRequest
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class RequestNewVerificationLink(
    private val getSelectedLocation: GetSelectedLocation,
    private val userRepository: UserRepository
) : FlowQuery<Unit, UserEntity> {

    override operator fun invoke(input: Unit): Flow<UserEntity> {
        return flow {
            val location = getSelectedLocation.findSelected()
            // first() takes a single value, so later changes to the user are not reflected in what
            // gets emitted.
            val user = userRepository.getUser().first()
            // Re-emits the current user each time the verification link request completes
            userRepository.observeUserUpdates(RequestVerificationLinkRequest(user.userId, location.locationId))
                .map { emit(user) }
                .collect()
        }
    }
}
