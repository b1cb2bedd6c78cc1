/*
 * Emits, once per collection, the Boolean that validateCredentials returns for the param's
 * appointmentId and siteId.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.model.CancelAppointmentParam
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.remote.client.CredentialValidator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelAppointment(
    private val appointmentService: CredentialValidator
) : FlowQuery<CancelAppointmentParam, Boolean> {

    override fun invoke(param: CancelAppointmentParam?): Flow<Boolean> {
        // A null param throws at invoke time, before any Flow exists.
        if (param == null) {
            throw IllegalArgumentException()
        }
        // Collection, not invoke, triggers the service call.
        return flow {
            emit(appointmentService.validateCredentials(param.appointmentId, param.siteId))
        }
    }
}
