package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A studio the app's owner runs, as the engage init call lists it.
 */
data class Gym(
    @SerializedName("id") val id: String = "",
    @SerializedName("studio") val studio: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("studio_id") val studioId: String? = null,
    @SerializedName("location_id") val locationId: String? = null,
) : Serializable
