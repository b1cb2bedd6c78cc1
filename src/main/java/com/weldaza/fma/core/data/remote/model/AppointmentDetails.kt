/*
 * Gson maps the PascalCase JSON keys onto these mutable fields. Because every parameter has a
 * default, a JSON key that is absent keeps that default, so appointmentTypeId stays 0 and notes
 * stays null.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class AppointmentDetails(
    @SerializedName("AppointmentTypeId") var appointmentTypeId: Int = 0,
    @SerializedName("VisitDataId") var visitDataId: Long? = null,
    @SerializedName("TypeGroup") var typeGroup: Int = 0,
    @SerializedName("Statuses") var statuses: List<AppointmentStatus>? = null,
    @SerializedName("Notes") var notes: String? = null
)
