package com.weldaza.fma.feature.location.interactor.request

/** The settings of the site [siteId]; [showLoading] fetches them again. */
data class SiteSettingsRequest(val siteId: String, val showLoading: Boolean = false)
