package com.weldaza.fma.model

/**
 * The studio's locations (GetLocations).
 */
class GetLocationsResponse : BaseMindBodyResponse() {
    var locations: List<Location>? = null
}
