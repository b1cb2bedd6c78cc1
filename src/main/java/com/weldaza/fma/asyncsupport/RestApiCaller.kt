package com.weldaza.fma.asyncsupport

import com.weldaza.fma.core.data.remote.model.Result
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import j.t

class RestApiCaller(private val jsonParser: JsonParser) {

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun <R> callRestApi(function: suspend () -> t<Result<R?>>): Result<R?> =
        wrapRestApiCall(jsonParser, function)
}
