/*
 * Immutable value holder for a site id and two boolean flags.
 */
package com.weldaza.fma.data.remote.request

data class GetClientsParams(
    val siteId: Long,
    val fetchCreditCard: Boolean,
    val sendAddUser: Boolean,
)
