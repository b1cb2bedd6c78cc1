/*
 * Carries the session types a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetSessionTypesResponse : BaseMindBodyResponse() {
    var sessionTypes: List<SessionType>? = null
}
