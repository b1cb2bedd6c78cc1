/*
 * Gson fills the status code and message from JSON. An absent code reads as 0, and an absent
 * message reads as null.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class AppointmentStatus(
    @SerializedName("AppointmentStatusCode") val statusCodeId: Int = 0,
    @SerializedName("AppointmentStatus") val statusMessage: String? = null
)
