/*
 * Pairs a location id with its favorited flag as one immutable value.
 */
package com.weldaza.fma.feature.navigation.params

data class LocationFavoriteParam(val id: Long, val isFavorited: Boolean)
