/*
 * Turns global settings into their cached row, storing the owner id as the settings id and the
 * video-tab scope as a string.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.model.WapGlobalSettings
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.SiteScope

/**
 * Each boolean is copied unchanged under an is-prefixed name; only videoTab changes form, through
 * toCacheString below.
 */
fun GlobalSettingsEntity.toCache(): CachedWapGlobalSettings = CachedWapGlobalSettings(
    settingsId = ownerId,
    isShowSignedInVisitsOnly = showSignedInVisitsOnly,
    isShowVisitClassCount = showVisitClassCount,
    isDeferAddUser = deferAddUser,
    isHideFacebookLogin = hideFacebookLogin,
    isHideAppleLogin = hideAppleLogin,
    isHideGoogleLogin = hideGoogleLogin,
    videoTab = videoTab.toCacheString()
)

// Stored form of the scope: "disabled", "all" or the single site's id.
fun SiteScope.toCacheString(): String = when (this) {
    SiteScope.NoSite -> WapGlobalSettings.VIDEO_TAB_ALL_VALUE
    SiteScope.AllSites -> WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE
    is SiteScope.SingleSite -> siteId.toString()
}
