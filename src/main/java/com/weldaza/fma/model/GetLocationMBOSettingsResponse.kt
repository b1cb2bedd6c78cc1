package com.weldaza.fma.model

/**
 * The studio's settings for its location.
 */
class GetLocationMBOSettingsResponse : BaseMindBodyResponse() {
    var locationSettings: LocationMBOSettings? = null
}
