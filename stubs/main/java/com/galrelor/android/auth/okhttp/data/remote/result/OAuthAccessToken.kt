// Stand-in for the maker's auth library (com.galrelor.android.auth.okhttp): the token endpoint's JSON answer.
package com.galrelor.android.auth.okhttp.data.remote.result

import com.google.gson.annotations.SerializedName

data class OAuthAccessToken(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresIn: Int?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("token_type") val tokenType: String?,
)
