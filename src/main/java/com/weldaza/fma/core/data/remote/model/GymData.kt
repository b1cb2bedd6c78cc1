package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of the engage list of the owner's studios.
 */
data class GymData(
    @SerializedName("gym") val gym: Gym? = null,
) : Serializable
