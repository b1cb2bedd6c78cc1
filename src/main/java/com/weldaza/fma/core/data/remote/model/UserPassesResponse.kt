/*
 * Gson maps the response's "Data" array into a nullable list of Pass.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class UserPassesResponse(
    @SerializedName("Data")
    var data: List<Pass>? = null
)
