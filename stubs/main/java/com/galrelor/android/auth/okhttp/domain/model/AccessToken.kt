// Stand-in for the maker's auth library (com.galrelor.android.auth.okhttp): an OAuth access token as the app stores it.
package com.galrelor.android.auth.okhttp.domain.model

data class AccessToken(
    val accessToken: String?,
    val expiresIn: Int?,
    val refreshToken: String?,
    val scope: String?,
    val tokenType: String?,
    val authTime: Long = System.currentTimeMillis(),
) {
    /** When the token expires, in epoch milliseconds: [expiresIn] seconds after [authTime]. */
    fun expirationMs(): Long = authTime + (expiresIn ?: 0) * 1000L
}
