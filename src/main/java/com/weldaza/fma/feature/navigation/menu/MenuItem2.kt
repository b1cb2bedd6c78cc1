/*
 * Closed set of menu entries, each passing one string up as its title. The constructor names are
 * private, so callers read that text only through title. WhatsHot and Barcode also carry the data
 * their entry needs.
 */
package com.weldaza.fma.feature.navigation.menu

import com.weldaza.fma.model2.PromoGroupEntity
import com.google.zxing.BarcodeFormat

sealed class MenuItem2(val title: String) {
    data class WhatsHot(
        private val name: String,
        val promosGroup: PromoGroupEntity
    ) : MenuItem2(name)

    /**
     * The title comes from subtitle, not from data, so the row shows the location text rather than
     * the code.
     */
    data class Barcode(
        val data: String,
        val format: BarcodeFormat,
        private val subtitle: String
    ) : MenuItem2(subtitle)

    data class Perkville(private val name: String) : MenuItem2(name)

    data class Reviews(private val name: String) : MenuItem2(name)

    data class LocationInfo(private val name: String) : MenuItem2(name)

    data class Notifications(private val name: String) : MenuItem2(name)

    data class Settings(private val name: String) : MenuItem2(name)

    data class SignOut(private val name: String) : MenuItem2(name)

    /**
     * Empty has a blank title, and the event mapper returns it for the idle event.
     */
    object Empty : MenuItem2("")
}
