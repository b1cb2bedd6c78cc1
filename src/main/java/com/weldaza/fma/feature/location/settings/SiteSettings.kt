/*
 * Holds one site's settings as typed values; the list converter fills each field from a named
 * entry and falls back to an empty string, zero or false when the entry is missing or of another
 * type.
 */
package com.weldaza.fma.feature.location.settings

/**
 * As a data class, equality, hashCode and copy cover all twelve fields, siteId included.
 */
data class SiteSettings(
    val siteId: String,
    val studioLocale: String,
    val studioCountryCode: String,
    val useRegionCurrency: Int,
    val locationCountryCode: String,
    val apptRequestsOnly: Boolean,
    val apptStartByBookTime: Boolean,
    val substituteInRed: Boolean,
    val clientDocumentsEnabled: Boolean,
    val allowCreateProfile: Boolean,
    val allowNewClientsToCreateAccounts: Boolean,
    val classSignInWindowMin: Int
)
