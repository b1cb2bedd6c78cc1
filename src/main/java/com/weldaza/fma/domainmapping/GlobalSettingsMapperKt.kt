/*
 * Maps remote global settings to a GlobalSettingsEntity tagged with the caller's ownerId. Each
 * null boolean flag becomes false. The video tab string is decoded by parseVideoTab, and a null
 * video tab is treated as the disabled value.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model.WapGlobalSettings
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.SiteScope

fun WapGlobalSettings.toDomain(ownerId: Int) = GlobalSettingsEntity(
        ownerId = ownerId,
        showSignedInVisitsOnly = showSignedInVisitsOnly ?: false,
        showVisitClassCount = showVisitClassCount ?: false,
        deferAddUser = deferAddUser ?: false,
        hideFacebookLogin = hideFacebookLogin ?: false,
        hideAppleLogin = hideAppleLogin ?: false,
        hideGoogleLogin = hideGoogleLogin ?: false,
        videoTab = parseVideoTab(videoTab ?: WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE)
)

/**
 * Any value other than the two named constants is read as a site id. For example, "42" gives
 * SingleSite(42), and a non-numeric string gives AllSites.
 */
private fun parseVideoTab(value: String): SiteScope =
        when {
            value == WapGlobalSettings.VIDEO_TAB_ALL_VALUE -> SiteScope.NoSite
            value == WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE -> SiteScope.AllSites
            else -> value.toLongOrNull()?.let { SiteScope.SingleSite(it) } ?: SiteScope.AllSites
        }
