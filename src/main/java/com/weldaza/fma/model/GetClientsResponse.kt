/*
 * Carries one client from a clients result, beside the common result fields.
 */
package com.weldaza.fma.model

class GetClientsResponse : BaseMindBodyResponse() {
    var client: Client? = null
}
