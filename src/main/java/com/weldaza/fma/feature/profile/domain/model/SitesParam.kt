package com.weldaza.fma.feature.profile.domain.model

/** Which of the member's sites are asked for: [isAllSites], and whether they are loaded anew. */
data class SitesParam(val isAllSites: Boolean = false, private val refresh: Boolean = false) {
    fun isRefreshRequired(): Boolean = refresh
}

/** Whether the member's visits are asked for at all their sites. */
data class SiteSelection(val isAllSites: Boolean = false)
