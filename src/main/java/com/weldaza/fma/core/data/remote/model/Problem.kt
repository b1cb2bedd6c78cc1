/*
 * Holds an error body from the server, filled by Gson from each SerializedName key.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Title and code are private, so outside code reads only type, detail and invalidParameters.
 */
data class Problem(
    @SerializedName("Type") val type: String?,
    @SerializedName("Title") private val title: String?,
    @SerializedName("Detail") val detail: String?,
    @SerializedName("Code") private val code: Int?,
    @SerializedName("InvalidParameters") val invalidParameters: List<InvalidParameter>?
)
