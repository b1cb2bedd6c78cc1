package com.weldaza.fma.common.domain.mapping

import com.weldaza.fma.feature.profile.domain.model.CancelAppointmentParam
import com.weldaza.fma.feature.profile.domain.params.CancelClassParams
import com.weldaza.fma.feature.profile.domain.params.CancelWaitlistParams
import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.model2.WaitlistState

/** Cancels the visit's booking at its site. */
fun VisitEntity.toCancelClassParams(): CancelClassParams =
    CancelClassParams(siteId = location.siteId.toString(), classId = siteVisitId)

/** Leaves the visit's waitlist entry at its site. */
fun VisitEntity.toCancelWaitlisParams(): CancelWaitlistParams = CancelWaitlistParams(
    classId = ((details as BookingDetails.Class).classDetails.waitlisting as WaitlistState.Waitlist).entity.id,
    siteId = location.siteId.toString()
)

/** Cancels the visit's appointment at its site. */
fun VisitEntity.toCancelAppointmentParams(): CancelAppointmentParam =
    CancelAppointmentParam(appointmentId = siteVisitId, siteId = location.siteId.toString())
