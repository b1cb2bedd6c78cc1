package com.weldaza.fma.domainmapping

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import net.openid.appauth.r

// Remaining lifetime of the access token in milliseconds; 0 when no expiration time is known
fun r.expiresIn(): Int {
    val currentTime = System.currentTimeMillis()
    return ((c ?: currentTime) - currentTime).toInt()
}

fun r.toDomain(): AccessToken =
    AccessToken(
        b,
        expiresIn(),
        d,
        e,
        a
    )
