/*
 * Immutable pair of a user id and a subscriber id.
 */
package com.weldaza.fma.data.remote.request

data class RequestVerificationLinkRequest(
    val userId: Long,
    val subscriberId: Long
)
