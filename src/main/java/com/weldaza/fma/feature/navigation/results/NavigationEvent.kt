/*
 * Defines a closed set of navigation events, so a when over them can be exhaustive: seven
 * data-free singletons for loading, failure, emptiness, refresh, retry, dismissal and idle, plus
 * WhatsHot and Barcode, which carry data.
 */
package com.weldaza.fma.feature.navigation.results

import com.weldaza.fma.model2.PromoGroupEntity

sealed class NavigationEvent {
    object Loading: NavigationEvent()
    object Failed: NavigationEvent()
    object Empty: NavigationEvent()
    object Refreshing: NavigationEvent()
    object Retrying: NavigationEvent()
    object Dismissed: NavigationEvent()
    object Idle: NavigationEvent()

    data class WhatsHot(
        val promosGroup : PromoGroupEntity
    ): NavigationEvent()

    /**
     * locationName defaults to null, so callers may omit it.
     */
    data class Barcode(
        val code: String,
        val barcodeFormat: String,
        val locationName: String? = null
    ): NavigationEvent()
}
