/*
 * Carries the visits a result lists, beside the common result fields.
 */
package com.weldaza.fma.model

class GetVisitsResponse : BaseMindBodyResponse() {
    var visits: List<Visit>? = null
}
