package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.SiteScope

fun GlobalSettingsEntity.toCache(): CachedWapGlobalSettings = CachedWapGlobalSettings(
    ownerId = ownerId,
    isShowSignedInVisitsOnly = isShowSignedInVisitsOnly,
    isShowVisitClassCount = isShowVisitClassCount,
    isDeferAddUser = isDeferAddUser,
    isHideFacebookLogin = isHideFacebookLogin,
    isHideAppleLogin = isHideAppleLogin,
    isHideGoogleLogin = isHideGoogleLogin,
    videoTab = videoTab.toCacheString()
)

// Stored form of the scope: "disabled", "all" or the single site's id.
fun SiteScope.toCacheString(): String = when (this) {
    SiteScope.NoSite -> "disabled"
    SiteScope.AllSites -> "all"
    is SiteScope.SingleSite -> siteId.toString()
}
