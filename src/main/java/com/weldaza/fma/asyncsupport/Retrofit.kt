/*
 * Runs a Retrofit call and turns its outcome into a Result without throwing. A successful response
 * passes its body through, and a missing body becomes an empty result. For an error response, the
 * error body is parsed as a ResponseError. Any other failure becomes an unexpected-response error.
 */
package com.weldaza.fma.asyncsupport

import com.weldaza.fma.core.data.remote.model.Result
import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import retrofit2.HttpException
import retrofit2.Response

suspend fun <R> wrapRestApiCall(
    jsonParser: JsonParser,
    function: suspend () -> Response<Result<R?>>
): Result<R?> {
    val response: Response<Result<R?>>
    try {
        response = function()
    } catch (e: HttpException) {
        // An HttpException carries its response, so its error body is parsed first; if parsing
        // gives null, the exception itself is reported as unexpected.
        return e.parseError(jsonParser)
            ?.let { Result.ofError(it) }
            ?: Result.unexpectedResponseError(e)
    } catch (e: Throwable) {
        return Result.unexpectedResponseError(e)
    }
    return try {
        if (response.isSuccessful) {
            response.body() ?: Result.empty()
        } else {
            Result.ofError(response.parseError(jsonParser))
        }
    } catch (e: HttpException) {
        // An HTTP failure while reading the response is handled like a failed call.
        e.parseError(jsonParser)
                ?.let { Result.ofError(it) }
                ?: Result.unexpectedResponseError(e)
    } catch (e: Throwable) {
        Result.unexpectedResponseError(e)
    }
}

private fun Exception.parseError(jsonParser: JsonParser) =
    (this as? HttpException)
        ?.response()
        ?.let { it.parseError(jsonParser) }

/**
 * An absent error body or any parse failure gives null here, so callers fall back rather than
 * throw.
 */
private fun Response<*>.parseError(jsonParser: JsonParser) =
    try {
        errorBody()?.source()?.let { jsonParser.parse(it, ResponseError::class) }
    } catch (e: Throwable) {
        null
    }
