/*
 * Bundles a site id and a location id into one immutable value.
 */
package com.weldaza.fma.feature.navigation.params

/**
 * Two instances are equal exactly when both ids match.
 */
data class GetMasterLocationIdParam(val siteId: Int, val locationId: Int)
