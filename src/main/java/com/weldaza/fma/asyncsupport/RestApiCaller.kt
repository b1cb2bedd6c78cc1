/*
 * Holds one JSON parser so callers can pass Retrofit calls to the shared wrapper, which turns
 * every outcome into a Result instead of throwing.
 */
package com.weldaza.fma.asyncsupport

import com.weldaza.fma.core.data.remote.model.Result
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import retrofit2.Response

class RestApiCaller(private val jsonParser: JsonParser) {

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun <R> callRestApi(function: suspend () -> Response<Result<R?>>): Result<R?> =
        wrapRestApiCall(jsonParser, function)
}
