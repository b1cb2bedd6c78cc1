/*
 * Copies a remote LoginError field by field into the IdentityError type that the data layer passes
 * on.
 */
package com.weldaza.fma.core.data.remote.mapper

import com.weldaza.fma.core.data.remote.error.IdentityError
import com.weldaza.fma.core.data.remote.model.LoginError

fun LoginError.toIdentityError(): IdentityError =
    IdentityError(
        type = type,
        detail = detail,
        username = username,
        firstName = firstName,
        lastName = lastName,
        countryCode = countryCode,
    )
