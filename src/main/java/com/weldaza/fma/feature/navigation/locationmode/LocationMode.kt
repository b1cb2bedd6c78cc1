package com.weldaza.fma.feature.navigation.locationmode

/**
 * A class holding which location mode the user is on.
 */
data class LocationMode(val isSingleLocation: Boolean)
