/*
 * Turns a remote login error into the domain LoginError by matching its type string. The two
 * migration cases carry the user's names and country code, and any unknown type carries the detail
 * text.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model2.LoginError

fun com.weldaza.fma.core.data.remote.model.LoginError.toDomain(): LoginError {
    // Null name and country fields become empty strings, so the migration variants never receive
    // null.
    val username = this.username.orEmpty()
    val firstName = this.firstName.orEmpty()
    val lastName = this.lastName.orEmpty()
    val countryCode = this.countryCode.orEmpty()

    return when(this.type) {
        "manual-migration-required" ->{
            LoginError.LoginErrorManualMigrationRequired(username,firstName,lastName,countryCode)
        }
        "account-locked" -> LoginError.LoginErrorAccountLocked
        "migration-required" -> {
            LoginError.LoginErrorMigrationRequired(username,firstName,lastName,countryCode)
        }
        "account-unverified"-> LoginError.LoginErrorSessionExpired
        "unauthorized" -> LoginError.LoginErrorAttempt(0)
        "external-authentication-failure" -> LoginError.LoginErrorInvalidCredentials
        else -> LoginError.LoginErrorUnknown(this.detail.orEmpty())
    }
}
