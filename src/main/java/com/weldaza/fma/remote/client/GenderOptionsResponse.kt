/*
 * Gson maps the JSON field GenderOptions to this list. The list is nullable, so a missing field
 * leaves it null.
 */
package com.weldaza.fma.remote.client

import com.google.gson.annotations.SerializedName

data class GenderOptionsResponse(
    @SerializedName("GenderOptions") val genderOptions: List<GenderOption>?
)
