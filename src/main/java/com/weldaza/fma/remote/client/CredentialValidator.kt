/*
 * Checks whether a password is valid for the given client id and returns the answer as a Boolean.
 */
package com.weldaza.fma.remote.client

interface CredentialValidator {
    suspend fun validateCredentials(clientId: Long, password: String): Boolean
}
