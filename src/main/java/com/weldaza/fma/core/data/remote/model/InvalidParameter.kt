package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/** A field of a request that the server refused, and why. */
data class InvalidParameter(
    @SerializedName("Name") val name: String?,
    @SerializedName("Reason") val reason: String?
)
