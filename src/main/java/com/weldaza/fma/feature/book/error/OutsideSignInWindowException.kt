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
    "Outside Sign In Window",
    cause,
    responseError.errorCode.toString(),
    responseError.message
)
