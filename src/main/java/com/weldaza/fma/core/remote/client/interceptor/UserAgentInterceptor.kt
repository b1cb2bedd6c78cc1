/*
 * Uses header(), which replaces any User-Agent already on the request, so the call goes out with
 * the injected string.
 */
package com.weldaza.fma.core.remote.client.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each call with the app's [userAgent].
 */
class UserAgentInterceptor(
    private val userAgent: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
}
