/*
 * Maps remote appointment details to the domain entity, turning a null visit id into 0L and null
 * notes into an empty string.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.AppointmentDetailsEntity

fun com.weldaza.fma.core.data.remote.model.AppointmentDetails.toDomain(): AppointmentDetailsEntity {
    return AppointmentDetailsEntity(
        appointmentTypeId = appointmentTypeId,
        visitDataId = visitDataId ?: 0L,
        notes = this.notes ?: ""
    )
}
