/*
 * Looks up the current user id: the connection state, possibly null, is passed to
 * UserRepository.getUser, and only the id of its first emitted user is returned.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetUserId(private val userRepository: UserRepository) :
    SuspendUseCase<ConnectionState, Long> {

    override suspend operator fun invoke(input: ConnectionState?): Long =
        userRepository
            .getUser(input)
            .map { it.id }
            .first()
}
