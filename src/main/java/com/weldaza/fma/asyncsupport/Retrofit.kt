package com.weldaza.fma.asyncsupport

import com.weldaza.fma.core.data.remote.model.Result
import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import j.j_2
import j.t

suspend fun <R> wrapRestApiCall(
    jsonParser: JsonParser,
    function: suspend () -> t<Result<R?>>
): Result<R?> {
    val response: t<Result<R?>>
    try {
        response = function()
    } catch (e: j_2) {
        return e.parseError(jsonParser)
            ?.let(Result::ofError)
            ?: Result.unexpectedResponseError(e)
    } catch (e: Throwable) {
        return Result.unexpectedResponseError(e)
    }
    return try {
        if (response.e()) {
            response.a() ?: Result.empty()
        } else {
            Result.ofError(response.parseError(jsonParser))
        }
    } catch (e: j_2) {
        // An HTTP failure while reading the response is handled like a failed call.
        e.parseError(jsonParser)
                ?.let(Result::ofError)
                ?: Result.unexpectedResponseError(e)
    } catch (e: Throwable) {
        Result.unexpectedResponseError(e)
    }
}

private fun Exception.parseError(jsonParser: JsonParser) =
    (this as? j_2)
        ?.c()
        ?.let { it.parseError(jsonParser) }

private fun t<*>.parseError(jsonParser: JsonParser) =
    try {
        d()?.source()?.let { jsonParser.parse<ResponseError>(it) }
    } catch (e: Throwable) {
        null
    }
