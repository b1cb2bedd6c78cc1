package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A studio's engage settings: its contact details and the app settings it chose.
 */
data class GymInfo(
    @SerializedName("contact") val contactInfo: Contact? = null,
    @SerializedName("settings") val settings: GymSettings? = null,
    @SerializedName("location_code") val locationCode: Int = 0,
) : Serializable
