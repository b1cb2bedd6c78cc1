/*
 * Holds a location's settings as nullable values, so a setting the result leaves out stays null
 * instead of taking a false or empty default. Only studioLocale can be passed to the constructor;
 * every other setting is assigned one by one after construction.
 */
package com.weldaza.fma.model

import java.io.Serializable

/**
 * The studio's own settings for its location.
 */
class LocationMBOSettings(
    var studioLocale: String? = null,
) : Serializable {
    var autoEmail: Boolean? = null
    var useResources: Boolean? = null
    var useResourcesAppt: Boolean? = null
    /**
     * Offsets are kept as the raw strings received, not parsed into numbers.
     */
    var timeZoneOffset: String? = null
    var timeZoneOffsetMin: String? = null
    var displayTimeOffset: String? = null
    var useOnlineStore: Boolean? = null
    var useClientPhotos: Boolean? = null
    var studioCountryCode: String? = null
    var locationCountryCode: String? = null
    var useRegionCurrency: Int? = null
    var apptVariableEndTime: Boolean? = null
    var apptDirectConfirm: Boolean? = null
    var apptRequireResource: Boolean? = null
    var apptEnableSmartBooking: Boolean? = null
    var apptStartByBookTime: Boolean? = null
    var showFullTrnName: Boolean? = null
    var showLiability: Boolean? = null
    var allowSignup: Boolean? = null
    var useStates: Boolean? = null
    var useClientPhotos1: Boolean? = null
    var useOnlineStore1: Boolean? = null
    var enableOnlineStore: Boolean? = null
    var enableFacebookLogin: Boolean? = null
    var subsInRed: Boolean? = null
}
