/*
 * Which sites something covers: one site by id, all sites, or none.
 */
package com.weldaza.fma.model2

sealed class SiteScope {
    data class SingleSite(val siteId: Long) : SiteScope()
    object AllSites : SiteScope()
    object NoSite : SiteScope()
}
