/*
 * Email and subscriber id, serialized by Gson under the same names as the properties.
 */
package com.weldaza.fma.data.remote.request

import com.google.gson.annotations.SerializedName

data class VerificationParams(
    @SerializedName("email") val email: String,
    @SerializedName("subscriberId") val subscriberId: Long
)
