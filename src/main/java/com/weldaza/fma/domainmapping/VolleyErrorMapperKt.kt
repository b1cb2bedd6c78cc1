/*
 * Converts a Volley error into an exception for callers. A NoConnectionError becomes
 * NetworkUnavailableException. Every other error becomes an HttpFailure whose status, content type
 * and body come from the network response when one exists, and from the default parameters
 * otherwise.
 */
package com.weldaza.fma.domainmapping

import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure
import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import java.nio.charset.StandardCharsets

internal fun VolleyError.toHttpError(
    defaultStatusCode: Int = 403,
    defaultContentType: String = "text/plain",
    defaultErrorBody: String = "No token supplied",
): Exception {
    if (this is NoConnectionError) return NetworkUnavailableException()

    // With no network response at all, the result uses the defaults in full, which means status
    // 403, "text/plain" and "No token supplied" unless the caller overrides them.
    val networkResponse = networkResponse ?: return HttpFailure(
        statusCode = defaultStatusCode,
        contentType = defaultContentType,
        errorBody = defaultErrorBody
    )
    // A missing header map or a missing Content-Type entry falls back to defaultContentType.
    val contentType = networkResponse.headers?.get("Content-Type") ?: defaultContentType

    // The response bytes are decoded as UTF-8. If there are no bytes, the error's message is used,
    // and if that is also null, defaultErrorBody is used.
    val errorBody = networkResponse.data?.let { String(it, StandardCharsets.UTF_8) } ?: message ?: defaultErrorBody

    return HttpFailure(
        statusCode = networkResponse.statusCode,
        contentType = contentType,
        errorBody = errorBody
    )
}
