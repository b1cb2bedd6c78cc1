/*
 * Sealed outcome of a remote call: either a success value or one of several failure kinds, built
 * through the Factory companion.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.model.BaseMindBodyResponse

sealed class Result<out T>(private val result: T?) {

    data class Success<T>(val result: T) : Result<T>(result)

    data class ApiError(val error: ResponseError) : Result<Nothing>(null)

    data class UpstreamServiceError(val response: BaseMindBodyResponse) : Result<Nothing>(null)

    class Empty : Result<Nothing>(null)

    data class UnexpectedResponseError(val error: Throwable?, val body: String?) : Result<Nothing>(null)

    companion object Factory {
        /**
         * A null error yields Empty rather than ApiError, so callers must treat Empty as a failure
         * with no details.
         */
        fun ofError(error: ResponseError?) = if (error != null) ApiError(error) else empty()
        fun empty() = Empty()
        fun <T> success(result: T) = Success(result)
        /**
         * The body defaults to null when it is not passed.
         */
        fun unexpectedResponseError(error: Throwable?, body: String? = null) =
            UnexpectedResponseError(error, body)

        fun upstreamServiceError(response: BaseMindBodyResponse) =
            UpstreamServiceError(response)
    }
}
