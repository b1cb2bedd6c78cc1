/*
 * Gson model of an API error body, with defaults for missing fields.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class ResponseError(
    @SerializedName("ErrorCode") val errorCode: Int = 0,
    @SerializedName("Message") val message: String = ""
) {
    companion object {
        // JSON field names of this error
        val fieldNames = listOf(
            "ErrorCode",
            "Message"
        )
    }
}
