/*
 * Models a closed set of five client verification outcomes, so a when over them can be exhaustive;
 * only ClientOk carries data, the client id.
 */
package com.weldaza.fma.feature.navigation.results

sealed class ClientVerificationState {
    object ClientPending: ClientVerificationState()
    data class ClientOk(val clientId: String): ClientVerificationState()
    object ClientNotFound: ClientVerificationState()
    object ClientExpired: ClientVerificationState()
    object ClientLocked : ClientVerificationState()
}
