package com.weldaza.fma.domainmapping

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import net.openid.appauth.TokenResponse

// Remaining lifetime of the access token in milliseconds; 0 when no expiration time is known
fun TokenResponse.expiresIn(): Int {
    val currentTime = System.currentTimeMillis()
    return ((accessTokenExpirationTime ?: currentTime) - currentTime).toInt()
}

fun TokenResponse.toDomain(): AccessToken =
    AccessToken(
        accessToken,
        expiresIn(),
        refreshToken,
        scope,
        tokenType
    )
