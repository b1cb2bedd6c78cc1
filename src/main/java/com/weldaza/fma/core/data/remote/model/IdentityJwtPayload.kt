package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import com.weldaza.fma.model2.Claims

/** The member's claims in an identity (JWT) access token. */
data class IdentityJwtPayload(
    @SerializedName("sub") val subject: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("given_name") val firstName: String?,
    @SerializedName("family_name") val lastName: String?
) : Claims
