package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.model.WapGlobalSettings
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.SiteScope

/**
 * settingsId becomes ownerId and each flag is copied unchanged; only videoTab is parsed, so a
 * stored "42" becomes SiteScope.SingleSite(42).
 */
fun CachedWapGlobalSettings.toSettingsDomain(): GlobalSettingsEntity = GlobalSettingsEntity(
    ownerId = settingsId,
    showVisitClassCount = isShowVisitClassCount,
    showSignedInVisitsOnly = isShowSignedInVisitsOnly,
    deferAddUser = isDeferAddUser,
    hideFacebookLogin = isHideFacebookLogin,
    hideAppleLogin = isHideAppleLogin,
    hideGoogleLogin = isHideGoogleLogin,
    videoTab = videoTab.parseVideoTab()
)

/**
 * Converts the stored video tab setting ("all", "disabled" or a site id) to a [SiteScope].
 * Values that are neither keyword nor a number map to [SiteScope.AllSites].
 */
private fun String.parseVideoTab(): SiteScope = when (this) {
    WapGlobalSettings.VIDEO_TAB_ALL_VALUE -> SiteScope.NoSite
    WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE -> SiteScope.AllSites
    else -> toLongOrNull()?.let { SiteScope.SingleSite(it) } ?: SiteScope.AllSites
}
