package com.weldaza.fma.domain.remote.client.exception

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.model.BaseMindBodyResponse

/** A REST call that did not give the expected result; [exceptionDetail] says how. */
class ApiException(val exceptionDetail: Any) : Exception(exceptionDetail.toString())

/** The service answered with an error. */
data class ApiErrorDetail(val error: ResponseError)

/** A service behind the REST API failed. */
data class UpstreamErrorDetail(val response: BaseMindBodyResponse)

/** The answer could not be read. */
data class UnexpectedResponseDetail(val message: String?, val throwable: Throwable?)
