/*
 * Cancels a visit for the signed-in user at the selected location and maps the visit the service
 * returns into a CancellationStatus, resolving user, subscriber id and visit id before the one
 * remote call.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.data.remote.visits.UserVisitService
import com.weldaza.fma.feature.book.mapping2.toVisitCancellationState
import com.weldaza.fma.feature.book.cancel.CancellationStatus
import com.weldaza.fma.feature.book.params.GetVisitCancellationPolicyParam
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId

class GetVisitCancellationState(
    private val visitsRepository: UserVisitService,
    private val userRepository: UserRepository,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) : SuspendUseCase<GetVisitCancellationPolicyParam, CancellationStatus> {

    override suspend fun invoke(param: GetVisitCancellationPolicyParam?): CancellationStatus {
        param ?: throw IllegalArgumentException()

        // A missing user is treated as a bad app state rather than a bad argument, so this throws
        // IllegalStateException.
        val user = userRepository.getUserSuspend() ?: throw IllegalStateException()
        val userId = user.id
        val subscriberId = getSelectedLocationSubscriberId.findSubscriberId().toString()
        val visitId = param.visitId

        val classVisitModel = visitsRepository.cancelVisit(userId, subscriberId, visitId)
        // A null result from the cancel call throws IllegalArgumentException; otherwise the
        // mapping decides the status.
        return classVisitModel?.toVisitCancellationState() ?: throw IllegalArgumentException()

    }
}
