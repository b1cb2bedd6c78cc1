package com.weldaza.fma.f.c.params

/**
 * Username and password credentials.
 */
class AuthCredentialsParam(
    val username: String,
    val password: String,
    val siteId: Long,
)
