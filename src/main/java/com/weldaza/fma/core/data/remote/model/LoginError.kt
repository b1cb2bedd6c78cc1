/*
 * Holds a failed login's response body; Gson fills each field from the JSON key named in its
 * SerializedName annotation.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Private fields are still filled and used by equals and toString, but code outside the class
 * cannot read them.
 */
data class LoginError(
    @SerializedName("Type") val type: String?,
    @SerializedName("Title") private val title: String?,
    @SerializedName("Detail") val detail: String?,
    @SerializedName("Code") private val code: Int?,
    @SerializedName("Username") val username: String?,
    @SerializedName("FirstName") val firstName: String?,
    @SerializedName("LastName") val lastName: String?,
    @SerializedName("CountryCode") val countryCode: String?,
    @SerializedName("LinkingToken") private val linkingToken: String?
)
