package com.weldaza.fma.core.data.remote.exception

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.error.ServiceException

/** A request the service refused with an error it described ([responseError]). */
class ErrorResponseFailure(val responseError: ResponseError, cause: Throwable?) :
    ServiceException(responseError.message, cause, responseError.errorCode.toString(), responseError.message)
