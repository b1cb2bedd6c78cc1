package com.weldaza.fma.core.data.remote.error

/**
 * The identity service refused a sign-in with a described [error].
 */
class IdentityAuthException(
    val error: IdentityError,
    cause: Throwable,
) : Exception(error.detail ?: error.type, cause)
