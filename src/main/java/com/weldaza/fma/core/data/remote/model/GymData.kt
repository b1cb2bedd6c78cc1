package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the owner's studio list (`api2/all_gym/{ownerId}`).
 */
data class GymData(
    @SerializedName("gym") val gym: Gym? = null,
)
