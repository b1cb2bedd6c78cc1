/*
 * Lists the ways a login can fail as a closed set, so a when over LoginError can cover every case
 * without an else; some cases carry data such as remaining attempts or user details.
 */
package com.weldaza.fma.model2

sealed class LoginError {
    data class LoginErrorAttempt(val remainingAttempts: Int) : LoginError()
    object LoginErrorAccountLocked : LoginError()
    object LoginErrorSessionExpired : LoginError()
    data class LoginErrorUnknown(val error: String) : LoginError()
    object LoginErrorInvalidCredentials : LoginError()
    data class LoginErrorMigrationRequired(val username: String, val firstName: String, val lastName: String,
                                      val countryCode: String) : LoginError()
    data class LoginErrorManualMigrationRequired(val username: String, val firstName: String, val lastName: String,
                                      val countryCode: String) : LoginError()
}
