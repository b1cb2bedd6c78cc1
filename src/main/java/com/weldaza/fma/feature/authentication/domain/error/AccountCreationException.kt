/*
 * Wraps a mapped account-creation error together with the originating failure as an API request
 * exception.
 */
package com.weldaza.fma.feature.authentication.domain.error

import com.weldaza.fma.common.data.remote.error.ApiRequestException
import com.weldaza.fma.feature.authentication.domain.CreateAccountError

class AccountCreationException(
    val error: CreateAccountError, cause: Throwable?
) : ApiRequestException(cause = cause)
