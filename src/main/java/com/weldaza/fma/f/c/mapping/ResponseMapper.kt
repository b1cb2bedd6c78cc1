/*
 * Unwraps a remote call result: a success passes its value through the caller's mapper, and each
 * failure kind becomes an ApiException carrying a detail for that kind.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.Result
import com.weldaza.fma.domain.remote.client.exception.ApiErrorDetail
import com.weldaza.fma.domain.remote.client.exception.ApiException
import com.weldaza.fma.domain.remote.client.exception.UnexpectedResponseDetail
import com.weldaza.fma.domain.remote.client.exception.UpstreamErrorDetail

@Throws(ApiException::class)
fun<T, R> Result<out T>.toDomain(successMapper: (T) -> R): R {
    // Used as an expression, this when must cover every Result subtype, so a new subtype needs its
    // own branch here.
    return when (this) {
        is Result.Success -> successMapper(result)
        is Result.ApiError -> throw ApiException(
            exceptionDetail = ApiErrorDetail(error)
        )
        is Result.UpstreamServiceError -> throw ApiException(
            exceptionDetail = UpstreamErrorDetail(response)
        )
        is Result.UnexpectedResponseError -> throw ApiException(
            exceptionDetail = UnexpectedResponseDetail(body, error)
        )
        is Result.Empty -> throw ApiException(
            exceptionDetail = IllegalStateException("Api Response was unexpectedly null")
        )
    }
}
