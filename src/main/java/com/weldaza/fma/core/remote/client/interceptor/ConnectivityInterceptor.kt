/*
 * Guards an OkHttp chain: the check runs before chain.proceed, so an offline call never reaches
 * later interceptors or the network, and the caller gets the exception in place of a response.
 */
package com.weldaza.fma.core.remote.client.interceptor

import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a call at once with [NetworkUnavailableException] while the device is offline.
 */
class ConnectivityInterceptor(
    private val connectivityChecker: ConnectivityChecker,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!connectivityChecker.isConnected()) {
            throw NetworkUnavailableException()
        }
        return chain.proceed(chain.request())
    }
}
