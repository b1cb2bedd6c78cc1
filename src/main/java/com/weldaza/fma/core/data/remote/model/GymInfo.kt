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
) : Serializable {

    /** The studio's site id (contact "siteid") as a number, 0 when none */
    val contactBInt: Int
        get() = contactInfo?.getAuthScope()?.trim()?.toIntOrNull() ?: 0

    /** The studio's location id (contact "locationid") as a number, -1 when none */
    val contactAInt: Int
        get() = contactInfo?.getBaseHeader()?.trim()?.toIntOrNull() ?: -1
}
