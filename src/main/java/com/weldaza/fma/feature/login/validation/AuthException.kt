package com.weldaza.fma.feature.login.validation

/** A third-party sign-in that did not get its authorization, configuration or token; [cause] says why. */
class AuthException(message: String, cause: Throwable? = null) : Exception(message, cause)
