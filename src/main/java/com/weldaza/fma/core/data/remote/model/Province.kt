/*
 * Gson model of one province; name and codes are nullable since the JSON may omit them.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Province(
    @SerializedName("ID") val id: Int,
    @SerializedName("Name") val name: String?,
    @SerializedName("Code") val code: String?,
    @SerializedName("CountryCode") val countryCode: String?
)
