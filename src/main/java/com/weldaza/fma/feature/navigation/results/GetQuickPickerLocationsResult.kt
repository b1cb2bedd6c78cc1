/*
 * Groups a selected location, a list of locations and a flag for showing an other-locations button
 * into one immutable result.
 */
package com.weldaza.fma.feature.navigation.results

import com.weldaza.fma.model2.WapLocationEntity

data class GetQuickPickerLocationsResult(
    val selectedLocation: WapLocationEntity,
    val wapLocations: List<WapLocationEntity>,
    val showOtherLocationsButton: Boolean
)
