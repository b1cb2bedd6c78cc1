/*
 * Holds one gender choice parsed by Gson, mapping capitalized JSON keys onto Kotlin properties.
 */
package com.weldaza.fma.remote.client

import com.google.gson.annotations.SerializedName

/**
 * Name is nullable, so a JSON null or absent name yields null.
 */
data class GenderOption(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String?,
    @SerializedName("IsActive") val isActive: Boolean,
    @SerializedName("IsSystem") val isSystem: Boolean
)
