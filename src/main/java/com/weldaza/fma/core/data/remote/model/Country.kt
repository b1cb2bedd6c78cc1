/*
 * Gson model of a country, each field read from its capitalized JSON key; only id is non-null.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("ID") val id: Int,
    @SerializedName("Name") val name: String?,
    @SerializedName("Code") val code: String?,
    @SerializedName("PhoneCode") val phoneCode: String?
)
