/*
 * Holds an access token in a form Gson can serialize, with each field bound to a snake_case JSON
 * key; all fields except authTime may be null.
 */
package com.weldaza.fma.data.platform.token.cache.model

import com.google.gson.annotations.SerializedName

class CachedToken(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresIn: Int?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("auth_time") val authTime: Long,
)
