package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.SiteScope

fun CachedWapGlobalSettings.toSettingsDomain(): GlobalSettingsEntity = GlobalSettingsEntity(
    ownerId = settingsId,
    showVisitClassCount = isShowVisitClassCount,
    showSignedInVisitsOnly = isShowSignedInVisitsOnly,
    deferAddUser = isDeferAddUser,
    hideFacebookLogin = isHideFacebookLogin,
    hideAppleLogin = isHideAppleLogin,
    hideGoogleLogin = isHideGoogleLogin,
    videoTab = videoTab.parseBookingLimit()
)

/**
 * Converts the stored booking limit ("all", "disabled" or a number) to a [SiteScope].
 * Values that are neither keyword nor a number map to [SiteScope.AllSites].
 */
private fun String.parseBookingLimit(): SiteScope = when (this) {
    "all" -> SiteScope.NoSite
    "disabled" -> SiteScope.AllSites
    else -> toLongOrNull()?.let { SiteScope.SingleSite(it) } ?: SiteScope.AllSites
}
