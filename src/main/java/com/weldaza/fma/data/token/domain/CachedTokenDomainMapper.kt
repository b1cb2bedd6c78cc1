/*
 * Builds the domain AccessToken from a cached token by copying its six fields by name, unchanged.
 */
package com.weldaza.fma.data.token.domain

import com.weldaza.fma.data.platform.token.cache.model.CachedToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

fun CachedToken.toDomain(): AccessToken =
    AccessToken(
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        scope = scope,
        tokenType = tokenType,
        authTime = authTime,
    )
