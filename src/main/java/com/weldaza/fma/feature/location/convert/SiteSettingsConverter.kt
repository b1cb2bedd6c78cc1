package com.weldaza.fma.feature.location.convert

import com.weldaza.fma.model2.SiteSetting
import com.weldaza.fma.feature.location.settings.SiteSettings

/**
 * Falls back to the default both when the entry is absent and when it holds another type, so a
 * mistyped entry is silently read as the default.
 */
fun SiteSetting?.booleanValueOr(default: Boolean) = when (this) {
    is SiteSetting.BooleanSiteSettingsEntity -> value
    else -> default
}

fun SiteSetting?.intValueOr(default: Int) = when (this) {
    is SiteSetting.IntSiteSettingsEntity -> value
    else -> default
}

fun SiteSetting?.stringValueOr(default: String) = when (this) {
    is SiteSetting.StringSiteSettingsEntity -> value
    else -> default
}

val List<SiteSetting>.siteId: String
    get() {
        // An empty list gives an empty set, which also fails this check.
        val siteIds = map { it.siteId }.toSet()
        check(siteIds.size == 1) { "All SiteSettingEntity elements must share a siteId for conversion to SiteSettings" }
        return siteIds.first()
    }

/**
 * Finds a site setting entry with the given name.
 */
fun List<SiteSetting>.named(name: String): SiteSetting? {
    // Returns the first match, so later entries with the same name are ignored.
    return find { it.name == name }
}

/**
 * Converts a list of SiteSettingEntity objects to a SiteSettings object.
 * All entities in the list must have the same siteId.
 *
 * @return A SiteSettings object
 * @throws IllegalStateException if the list is empty or contains entities with different siteIds
 */
@Throws(IllegalStateException::class)
fun List<SiteSetting>.toSiteSettings(): SiteSettings {
    // Checked before siteId so that an empty list reports this message rather than the
    // shared-siteId one.
    check(isNotEmpty()) { "Cannot create SiteSettings from empty list" }

    val siteId = siteId
    return SiteSettings(
        siteId = siteId,
        studioLocale = named("StudioLocale").stringValueOr(""),
        studioCountryCode = named("StudioCountryCode").stringValueOr(
            "",
        ),
        useRegionCurrency = named("UseRegionCurrency").intValueOr(0),
        locationCountryCode = named(
            "LocationCountryCode",
        ).stringValueOr(""),
        apptRequestsOnly = named("AppointmentRequestsOnly").booleanValueOr(false),
        apptStartByBookTime = named(
            "AppointmentStartByBookTime",
        ).booleanValueOr(false),
        substituteInRed = named("SubstituteInRed").booleanValueOr(false),
        clientDocumentsEnabled = named(
            "ClientDocumentsEnabled",
        ).booleanValueOr(false),
        allowCreateProfile = named("AllowCreateProfile").booleanValueOr(false),
        allowNewClientsToCreateAccounts = named(
            "AllowNewClientsToCreateAccounts",
        ).booleanValueOr(false),
        classSignInWindowMin = named("ClassSignInWindowInMinutes").intValueOr(0),
    )
}
