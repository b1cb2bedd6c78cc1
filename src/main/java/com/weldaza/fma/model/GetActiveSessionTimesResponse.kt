/*
 * Carries the session start times a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetActiveSessionTimesResponse : BaseMindBodyResponse() {
    var times: List<Time>? = null
}
