package com.weldaza.fma.model.views

import com.google.gson.annotations.SerializedName

/**
 * A visit the member is asked to review, as a review notification carries it.
 */
data class ReviewEvent(
    @SerializedName("userId") val userId: Int = 0,
    @SerializedName("masterLocationId") val masterLocationId: Int = 0,
    @SerializedName("eventId") val eventId: Long = 0,
)
