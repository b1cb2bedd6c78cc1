/*
 * Routes the cancellation of a visit to one of three injected cancel use cases and returns that
 * use case's Flow<Boolean>. CLASS and ENROLLMENT visits go to the waitlist or class cancel,
 * depending on whether the visit is waitlisted. APPOINTMENT visits go to the appointment cancel. A
 * null visit or any other program type throws IllegalArgumentException.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.common.domain.extensions.isWaitlisted
import com.weldaza.fma.common.domain.mapping.toCancelAppointmentParams
import com.weldaza.fma.common.domain.mapping.toCancelClassParams
import com.weldaza.fma.common.domain.mapping.toCancelWaitlisParams
import com.galrelor.domain.ProgramType
import kotlinx.coroutines.flow.Flow

class CancelProgramBooking(
    private val cancelClass: CancelClass,
    private val cancelWaitlist: CancelWaitlist,
    private val cancelAppointment: CancelAppointment
) : FlowQuery<VisitEntity, Boolean> {
    /**
     * CLASS and ENROLLMENT visits share this path. A waitlisted visit needs the waitlist cancel
     * and anything else the class cancel, each given params mapped from the same visit.
     */
    private fun cancelBooking(visit: VisitEntity): Flow<Boolean> =
        if (visit.isWaitlisted()) {
            cancelWaitlist(visit.toCancelWaitlisParams())
        } else {
            cancelClass(visit.toCancelClassParams())
        }

    private fun cancelAppointment(visit: VisitEntity): Flow<Boolean> {
        // The explicit .invoke on the property calls the injected use case, not this same-named
        // method, so there is no recursion.
        return cancelAppointment.invoke(visit.toCancelAppointmentParams())
    }

    override fun invoke(param: VisitEntity?): Flow<Boolean> {
        if (param == null) {
            throw IllegalArgumentException()
        }
        return when (param.programType) {
            ProgramType.CLASS, ProgramType.ENROLLMENT -> cancelBooking(param)
            ProgramType.APPOINTMENT -> cancelAppointment(param)
            else -> throw IllegalArgumentException()
        }
    }
}
