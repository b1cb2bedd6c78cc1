package com.weldaza.fma.feature.book.error

import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.error.ServiceException

/**
 * Error for a user who is outside of a class' sign in window range.
 */
class OutsideSignInWindowException(
    responseError: ResponseError,
    cause: Throwable?
) : ServiceException(
    message = "Outside Sign In Window",
    cause = cause,
    code = responseError.errorCode.toString(),
    serviceMessage = responseError.message
)
