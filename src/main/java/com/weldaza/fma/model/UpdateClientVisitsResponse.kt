/*
 * Holds the visits returned by a client-visits update; null until set.
 */
package com.weldaza.fma.model

class UpdateClientVisitsResponse : BaseMindBodyResponse() {
    var visits: List<Visit>? = null
}
