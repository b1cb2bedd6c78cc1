package com.weldaza.fma.data.remote.error

/**
 * Indicates a problem when attempting to renew the user's access token.
 */
class TokenRenewalException(
    cause: Throwable,
) : Exception("The user's access token was unable to be renewed.", cause)
