/*
 * Converts an AccessToken into the serializable CachedToken by copying each of its six fields, one
 * to one, under the same names.
 */
package com.weldaza.fma.data.token.mapping

import com.weldaza.fma.data.platform.token.cache.model.CachedToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

fun AccessToken.toCache(): CachedToken =
    CachedToken(
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        scope = scope,
        tokenType = tokenType,
        authTime = authTime,
    )
