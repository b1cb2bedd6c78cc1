/*
 * Writes one debug line before the request goes down the chain and one after it returns. An
 * IOException gets a failure line and is rethrown unchanged, so callers still see it.
 */
package com.weldaza.fma.core.remote.client.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Logs each call's method and URL, and its answer's status and time (or its failure), through Timber.
 */
object LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Timber.d("--> %s %s", request.method, request.url)
        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Timber.d("<-- HTTP FAILED: %s %s: %s", request.method, request.url, e.toString())
            throw e
        }
        // Measures from before proceed until the response headers are back. The body is not read
        // here, so its download is not included.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        Timber.d("<-- %d %s %s (%dms)", response.code, request.method, response.request.url, tookMs)
        return response
    }
}
