package com.weldaza.fma.core.data.remote.error

/**
 * Why the identity service refused a sign-in, as it described it.
 */
data class IdentityError(
    val type: String?,
    val detail: String?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val countryCode: String?,
)
