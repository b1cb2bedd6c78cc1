package com.weldaza.fma.feature.authentication.domain

import com.google.gson.annotations.SerializedName

/** The account a member creates at the studio's user gateway, sent to it and answered by it as created. */
data class AccountDetails(
    @SerializedName("Email") val email: String,
    @SerializedName("Password") val password: String?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("CountryCode") val countryCode: String?,
    @SerializedName("SubscriberId") val subscriberId: String? = null,
)
